package org.ow2.frascati.tinfi.vaudaux.callback;

import org.oasisopen.sca.annotation.Remotable;

/**
 * Callback interface to notify some one
 * 
 * @scaservice
 * @taService
 */
@Remotable
public interface NotifierProducer
{
    /**
     * Takes a listener DN and the message text, and returns nothing to the caller.
     */
    public void sendMessage(String listenerDN, String message);
}
