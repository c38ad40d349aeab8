/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api;

import org.objectweb.fractal.julia.BasicComponentInterface;

/** Proxy of the "component" interface: forwards each call to the component controller. */
public class ComponentFcItf extends BasicComponentInterface implements Component
{
  private Component impl;

  public ComponentFcItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  public Object getFcItfImpl() { return impl; }

  public void setFcItfImpl(Object impl) { this.impl = (Component) impl; }

  public Type getFcType() { return impl.getFcType(); }

  public Object[] getFcInterfaces() { return impl.getFcInterfaces(); }

  public Object getFcInterface(String name) throws NoSuchInterfaceException
  {
    return impl.getFcInterface(name);
  }
}
