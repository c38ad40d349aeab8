/*
 * Wraps a NotifierProducer in an SCA service reference that is itself a NotifierProducer, so
 * callers can use the reference directly. Its sendMessage forwards to the service object passed to
 * the ServiceReferenceImpl base.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class NotifierProducerFcSR
    extends ServiceReferenceImpl<NotifierProducer>
    implements NotifierProducer
{
    public NotifierProducerFcSR(
        Class<NotifierProducer> businessInterface, NotifierProducer service)
    {
        super(businessInterface, service);
    }

    // -------------------------------------------------------------------------
    // Implementation of the ServiceReference interface 
    // (public method overriding ServiceReferenceImpl)
    // -------------------------------------------------------------------------
    
    @Override
    public NotifierProducer getService()
    {
        // Returning the reference rather than the wrapped service makes every call from a
        // getService caller go through this class's forwarding method.
        return this;
    }
    
    // -------------------------------------------------------------------------
    // Implementation of the NotifierProducer interface
    // -------------------------------------------------------------------------
            
    public void sendMessage( String p0, String p1 ) {
       // Passes both arguments through in order, with no check on the wrapped service.
       this.service.sendMessage( p0, p1 );
    
    }
    
}
