/*
 * Typed proxy for ScopeConvItf: each method gets impl through target() and calls the same method
 * on it, passing arguments and results unchanged.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Component interface for ScopeConvItf that forwards each call to impl.
 */
public class ScopeConvItfFcInItf extends TinfiComponentInterface<ScopeConvItf> implements ScopeConvItf
{
  public ScopeConvItfFcInItf()
  {
  }

  public ScopeConvItfFcInItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  private ScopeConvItf target()
  {
    // A null impl, as for a client interface not yet bound, fails here with a descriptive
    // NullPointerException rather than one from the call.
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    return (ScopeConvItf) impl;
  }

  public Object first(long delay)
  {
    return target().first(delay);
  }

  public void callback()
  {
    target().callback();
  }

  public Object second()
  {
    return target().second();
  }

  public Object third()
  {
    return target().third();
  }

  public void callbackEndsConversation()
  {
    target().callbackEndsConversation();
  }
}
