/*
 * Runnable component interface whose run forwards to the object in impl; the factories pass an
 * interceptor here.
 */
package org.ow2.frascati.tinfi.vaudaux.callback.clients;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

/**
 * Component interface for Runnable that forwards run to impl.
 */
public class RunnableFcInItf extends TinfiComponentInterface<Runnable> implements Runnable
{
  public RunnableFcInItf()
  {
  }

  public RunnableFcInItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  public void run()
  {
    // When nothing is bound, impl is null and run fails with a NullPointerException that explains
    // why, instead of a bare one from the call.
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ((Runnable) this.impl).run();
  }
}
