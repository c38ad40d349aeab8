/*
 * Service reference around a NotifierConsumerCallback. getService returns the reference itself, so
 * callers go through onMessage, which forwards both arguments unchanged to the wrapped service.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class NotifierConsumerCallbackFcSR extends ServiceReferenceImpl<NotifierConsumerCallback>
  implements NotifierConsumerCallback
{
  public NotifierConsumerCallbackFcSR(Class<NotifierConsumerCallback> type, NotifierConsumerCallback service)
  {
    super(type, service);
  }

  public NotifierConsumerCallback getService()
  {
    return this;
  }

  public void onMessage(String arg0, String arg1)
  {
    this.service.onMessage(arg0, arg1);
  }
}
