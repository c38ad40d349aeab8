/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/** Proxy of a name controller interface: forwards each call to the controller. */
public class NameControllerFcItf extends BasicComponentInterface implements NameController
{
  private NameController impl;

  public NameControllerFcItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  public Object getFcItfImpl() { return impl; }

  public void setFcItfImpl(Object impl) { this.impl = (NameController) impl; }

  public String getFcName() { return impl.getFcName(); }

  public void setFcName(String name) { impl.setFcName(name); }
}
