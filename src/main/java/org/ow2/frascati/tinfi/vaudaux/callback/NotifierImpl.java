package org.ow2.frascati.tinfi.vaudaux.callback;

import java.util.HashMap;
import java.util.Map;

import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.annotation.Scope;

/**
 * Keeps the callback of each subscriber under its DN and calls it back with the messages sent to
 * that DN. One instance keeps the subscriptions across calls.
 */
@Scope("COMPOSITE")
public class NotifierImpl implements NotifierProducer, NotifierConsumer
{
  public ComponentContext context;

  private final Map<String, NotifierConsumerCallback> subscribers =
      new HashMap<String, NotifierConsumerCallback>();

  public synchronized void subscribe(String dn)
  {
    NotifierConsumerCallback callback = context.getRequestContext().getCallback();
    subscribers.put(dn, callback);
  }

  public synchronized void unsubscribe(String dn)
  {
    subscribers.remove(dn);
  }

  public void sendMessage(String dn, String message)
  {
    NotifierConsumerCallback callback;
    synchronized (this) {
      callback = subscribers.get(dn);
    }
    if (callback != null) {
      callback.onMessage(dn, message);
    }
  }
}
