/*
 * Foo component interface that keeps its delegate in its own Foo-typed field, which getFcItfImpl
 * and setFcItfImpl read and write.
 */
package org.ow2.frascati.tinfi.oabdoun.optionalreference;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Interface proxy of Foo: keeps impl in its own field typed Foo.
 */
public class FooFcItf extends BasicComponentInterface implements Foo
{
  private Foo impl;

  public FooFcItf()
  {
  }

  public FooFcItf(Component owner, String name, Type type, boolean isInternal, Object impl)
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
    // A non-null delegate that is not a Foo fails here with ClassCastException; null passes the
    // cast.
    this.impl = (Foo)impl;
  }
}
