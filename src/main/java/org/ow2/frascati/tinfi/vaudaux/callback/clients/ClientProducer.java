package org.ow2.frascati.tinfi.vaudaux.callback.clients;

import org.ow2.frascati.tinfi.vaudaux.callback.NotifierProducer;

/**
 * Sends a message to its DN through the notifier when run.
 */
public class ClientProducer implements Runnable
{
  public NotifierProducer notifier;

  public String dn = ClientConsumer.DN;

  public String message = "Hello from CallbackProducer";

  public void run()
  {
    notifier.sendMessage(dn, message);
  }
}
