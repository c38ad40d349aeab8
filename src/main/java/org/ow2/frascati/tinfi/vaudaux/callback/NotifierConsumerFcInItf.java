/*
 * Server-side component interface for NotifierConsumer that forwards subscribe and unsubscribe to
 * the object held in impl. In the notifier factory, that object is its interceptor.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class NotifierConsumerFcInItf extends TinfiComponentInterface<NotifierConsumer>
  implements NotifierConsumer
{
  public NotifierConsumerFcInItf()
  {
  }

  public NotifierConsumerFcInItf(Component owner, String name, Type type, boolean isInternal, Object impl) {
    super(owner, name, type, isInternal, impl);
  }

  public void subscribe(String arg0)
  {
    // impl stays null until a delegate is set. Checking here raises a NullPointerException with an
    // explanatory message instead of a bare one.
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ((NotifierConsumer)this.impl).subscribe(arg0);
  }

  public void unsubscribe(String arg0)
  {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ((NotifierConsumer)this.impl).unsubscribe(arg0);
  }
}
