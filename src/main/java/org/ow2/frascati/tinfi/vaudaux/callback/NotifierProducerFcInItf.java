/*
 * Exposes a component's NotifierProducer interface as a Fractal interface object. Its sendMessage
 * forwards both arguments unchanged to the impl object held by the TinfiComponentInterface base.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class NotifierProducerFcInItf
    extends TinfiComponentInterface<NotifierProducer>
    implements NotifierProducer
{
    public NotifierProducerFcInItf()
    {
        super();
    }

    public NotifierProducerFcInItf(Component owner, String name,
        Type type, boolean isInternal, Object impl)
    {
        super(owner, name, type, isInternal, impl);
    }

    // -------------------------------------------------------------------------
    // Implementation of the NotifierProducer interface
    // -------------------------------------------------------------------------
            
    public void sendMessage( String p0, String p1 ) {
        // The exception message treats a null impl as meaning the complementary interface is not
        // bound. Checking first replaces the bare NullPointerException that the cast call would
        // raise with one that names the cause.
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ((NotifierProducer) this.impl).sendMessage( p0, p1 );
    
    }
    
}
