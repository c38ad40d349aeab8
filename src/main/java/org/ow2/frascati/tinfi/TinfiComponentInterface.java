package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Server or client interface of a component: the generated subclasses forward each call to impl,
 * the interceptor or the bound interface behind it.
 */
public class TinfiComponentInterface<T> extends BasicComponentInterface
{
  protected Object impl;

  public TinfiComponentInterface()
  {
  }

  public TinfiComponentInterface(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  @Override
  public Object getFcItfImpl()
  {
    return impl;
  }

  @Override
  public void setFcItfImpl(Object impl)
  {
    this.impl = impl;
  }
}
