/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia.control.content;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/** Proxy of a super controller interface: forwards each call to the controller. */
public class SuperControllerNotifierFcItf extends BasicComponentInterface implements SuperControllerNotifier
{
  private SuperControllerNotifier impl;

  public SuperControllerNotifierFcItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  public Object getFcItfImpl() { return impl; }

  public void setFcItfImpl(Object impl) { this.impl = (SuperControllerNotifier) impl; }

  public Component[] getFcSuperComponents() { return impl.getFcSuperComponents(); }

  public void addedToFc(Component parent) { impl.addedToFc(parent); }

  public void removedFromFc(Component parent) { impl.removedFromFc(parent); }
}
