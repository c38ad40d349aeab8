/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia.control.lifecycle;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;

/** Proxy of a lifecycle controller interface: forwards each call to the controller. */
public class LifeCycleCoordinatorFcItf extends BasicComponentInterface implements LifeCycleCoordinator
{
  private LifeCycleCoordinator impl;

  public LifeCycleCoordinatorFcItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  public Object getFcItfImpl() { return impl; }

  public void setFcItfImpl(Object impl) { this.impl = (LifeCycleCoordinator) impl; }

  public String getFcState() { return impl.getFcState(); }

  public void startFc() throws IllegalLifeCycleException { impl.startFc(); }

  public void stopFc() throws IllegalLifeCycleException { impl.stopFc(); }
}
