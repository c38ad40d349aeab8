/*
 * Julia component interface for ScopeItf that keeps its target in its own ScopeItf-typed field. It
 * forwards run, loop and getContent to that target without casting.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class ScopeItfFcItf extends BasicComponentInterface implements ScopeItf
{
  /**
   * Read and written through the overridden getFcItfImpl and setFcItfImpl, so the forwarding
   * methods need no cast.
   */
  private ScopeItf impl;

  public ScopeItfFcItf()
  {
  }

  public ScopeItfFcItf(Component owner, String name, Type type, boolean isInternal, Object impl)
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
    // The cast runs when the target is set, so an object that is not a ScopeItf is rejected here
    // with ClassCastException rather than at its first call. Null is accepted and makes each later
    // call throw the unbound-interface NullPointerException.
    this.impl = (ScopeItf)impl;
  }

  @Override
  public void run()
  {
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");

    impl.run();
  }

  @Override
  public java.lang.Object[] loop()
  {
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");

    java.lang.Object[] $_result = impl.loop();
    return $_result;
  }

  @Override
  public Object getContent(long d)
  {
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");

    Object $_result = impl.getContent(d);
    return $_result;
  }

}
