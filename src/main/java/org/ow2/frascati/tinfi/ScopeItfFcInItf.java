/*
 * Component interface for ScopeItf that forwards each call to the impl object inherited from
 * TinfiComponentInterface. It casts impl to ScopeItf at every call and returns the result
 * unchanged.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

public class ScopeItfFcInItf extends TinfiComponentInterface<ScopeItf> implements ScopeItf
{
  public ScopeItfFcInItf()
  {
  }

  public ScopeItfFcInItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  @Override
  public Object getContent(long d)
  {
    // A null impl means the complementary interface is unbound, and the call fails with this
    // NullPointerException message instead of reaching a target. Because the cast happens here, an
    // impl that is not a ScopeItf only fails, with ClassCastException, when a method is first
    // invoked.
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");

    Object $_result = ((ScopeItf)impl).getContent(d);
    return $_result;
  }

  @Override
  public java.lang.Object[] loop()
  {
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");

    java.lang.Object[] $_result = ((ScopeItf)impl).loop();
    return $_result;
  }

  @Override
  public void run()
  {
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");

    ((ScopeItf)impl).run();
  }

}
