/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/** Proxy of a binding controller interface: forwards each call to the controller. */
public class BindingControllerFcItf extends BasicComponentInterface implements BindingController
{
  private BindingController impl;

  public BindingControllerFcItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  public Object getFcItfImpl() { return impl; }

  public void setFcItfImpl(Object impl) { this.impl = (BindingController) impl; }

  public String[] listFc() { return impl.listFc(); }

  public Object lookupFc(String name) throws NoSuchInterfaceException { return impl.lookupFc(name); }

  public void bindFc(String name, Object serverItf)
      throws NoSuchInterfaceException, IllegalBindingException, IllegalLifeCycleException
  {
    impl.bindFc(name, serverItf);
  }

  public void unbindFc(String name)
      throws NoSuchInterfaceException, IllegalBindingException, IllegalLifeCycleException
  {
    impl.unbindFc(name);
  }
}
