/*
 * Callback that delivers a message for a given key to a subscriber.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public abstract interface NotifierConsumerCallback
{
  public abstract void onMessage(String dn, String message);
}
