/*
 * Callback-side component interface for NotifierConsumerCallback. Each onMessage call sets the
 * request context for the "callback" interface and obtains the content instance. It forwards both
 * arguments to that instance. The content is then released in a finally block, even if the call
 * throws.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentCBInterface;

public class NotifierConsumerCallbackFcCBItf extends TinfiComponentCBInterface<NotifierConsumerCallback>
  implements NotifierConsumerCallback
{
  public NotifierConsumerCallbackFcCBItf()
  {
  }

  public NotifierConsumerCallbackFcCBItf(Component owner, String name, Type type, boolean isInternal, Object impl) {
    super(owner, name, type, isInternal, impl);
  }

  public void onMessage(String arg0, String arg1)
  {
    NotifierConsumerCallback impl = setRequestContextAndGet("callback", NotifierConsumerCallback.class, this);
    try
    {
      impl.onMessage(arg0, arg1);
    }
    finally {
      releaseContent(impl, false);
    }
  }
}
