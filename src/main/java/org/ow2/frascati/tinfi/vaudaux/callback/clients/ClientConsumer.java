package org.ow2.frascati.tinfi.vaudaux.callback.clients;

import org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumer;
import org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumerCallback;

/**
 * Subscribes its DN to the notifier when run, and prints each message it is called back with.
 */
public class ClientConsumer implements Runnable, NotifierConsumerCallback
{
  public static final String DN = "cn=CallbackConsumer";

  public NotifierConsumer notifier;

  public String dn = DN;

  public void run()
  {
    notifier.subscribe(dn);
  }

  public void onMessage(String dn, String message)
  {
    System.out.println("Message for " + dn + ": " + message);
  }
}
