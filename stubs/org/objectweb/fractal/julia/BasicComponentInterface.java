/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/** Base of the interface proxies: owner, name, type, internal flag and the object it forwards to. */
public class BasicComponentInterface implements ComponentInterface
{
  private Component owner;
  private String name;
  private Type type;
  private boolean isInternal;
  private Object impl;

  public BasicComponentInterface()
  {
  }

  public BasicComponentInterface(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    this.owner = owner;
    this.name = name;
    this.type = type;
    this.isInternal = isInternal;
    setFcItfImpl(impl);
  }

  public Component getFcItfOwner() { return owner; }

  public String getFcItfName() { return name; }

  public Type getFcItfType() { return type; }

  public boolean isFcInternalItf() { return isInternal; }

  public Object getFcItfImpl() { return impl; }

  public void setFcItfImpl(Object impl) { this.impl = impl; }
}
