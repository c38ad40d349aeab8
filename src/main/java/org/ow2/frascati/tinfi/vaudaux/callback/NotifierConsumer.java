/*
 * Remotable, conversational service for subscribing and unsubscribing by a string key, with
 * replies delivered through NotifierConsumerCallback.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import org.oasisopen.sca.annotation.Callback;
import org.oasisopen.sca.annotation.Remotable;
import org.osoa.sca.annotations.Conversational;

@Remotable
@Callback(NotifierConsumerCallback.class)
@Conversational
public abstract interface NotifierConsumer
{
  public abstract void subscribe(String dn);

  public abstract void unsubscribe(String dn);
}
