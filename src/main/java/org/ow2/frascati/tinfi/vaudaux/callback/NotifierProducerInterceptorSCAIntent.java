/*
 * Intercepts calls on a component's NotifierProducer interface so SCA intent handlers can run
 * around them. At class load, the static block resolves the sendMessage Method into METHODS. Both
 * initFcController and clone build the intent-handler map from that array; clone does so on the
 * new instance. sendMessage looks up the handlers keyed by that Method. With none, it calls the
 * delegate directly; otherwise it runs the call through an IntentJoinPointImpl. Checked throwables
 * come out wrapped in TinfiRuntimeException.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class NotifierProducerInterceptorSCAIntent
    extends TinfiComponentInterceptor<NotifierProducer>
    implements NotifierProducer, Interceptor
{
    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    public NotifierProducerInterceptorSCAIntent()
    {
        super();
    }

    /**
     * Only clone uses this constructor, to give the copy the same delegate as the original.
     */
    private NotifierProducerInterceptorSCAIntent(Object impl)
    {
        setFcItfDelegate(impl);
    }

    // -------------------------------------------------------------------------
    // Implementation of the Interceptor interface 
    // (public method overriding TinfiComponentInterceptor)
    // -------------------------------------------------------------------------
            
    @Override
    public void initFcController(InitializationContext ic)
        throws org.objectweb.fractal.api.factory.InstantiationException
    {
        // Initialize the component
        super.initFcController(ic);
        
        // Initialize intent handlers map
        initIntentHandlersMap(METHODS);
    }

    // -------------------------------------------------------------------------
    // Implementation of the Cloneable interface 
    // (public method overriding TinfiComponentInterceptor)
    // -------------------------------------------------------------------------
            
    @Override
    public Object clone()
    {
        // Clone the component
        NotifierProducerInterceptorSCAIntent clone =
            new NotifierProducerInterceptorSCAIntent(getFcItfDelegate());
        // The base class completes the copy first; the clone's handler map is then built from the
        // same METHODS array.
        initFcClone(clone);
            
        // Initialize intent handlers map
        clone.initIntentHandlersMap(METHODS);

        return clone;
    }

    // -------------------------------------------------------------------------
    // Implementation of the NotifierProducer interface
    // -------------------------------------------------------------------------
    
    
    public void sendMessage( String p0, String p1 ) {
        // Intent join point for NotifierProducer.sendMessage
        List<IntentHandler> intentHandlers = intentHandlersMap.get(METHODS[0]);
        // Every throwable from either the direct call or the join point lands in the catch below.
        try {
            // Simple invocation if no intent handler is present
            if (intentHandlers.size() == 0) {
                // An empty handler list means no intent applies, so the join-point setup is
                // skipped entirely.
                impl.sendMessage( p0, p1 );
                return;
            }

            // Initialize and proceed intent join point
            Interface itf = getFcItf();
            // A fresh join point is created per call, so concurrent calls share no join-point
            // state.
            IntentJoinPointImpl<NotifierProducer> intentJoinPoint =
                new IntentJoinPointImpl<NotifierProducer>();
            // The arguments go in call order, p0 then p1, alongside the handlers, owning
            // component, this interface, delegate and METHODS[0].
            intentJoinPoint.init(
                intentHandlers, fcComp, itf, impl, METHODS[0], new Object[]{ p0, p1 });
            intentJoinPoint.proceed();
            
            
            return;
        } catch (Throwable t) {
            // Errors and checked exceptions are both wrapped, since sendMessage declares no
            // checked exceptions.
            if (t instanceof RuntimeException)
                throw (RuntimeException)t;
            throw new TinfiRuntimeException(t);
        }
    }
    
    

    // -------------------------------------------------------------------------
    // Static fields
    // -------------------------------------------------------------------------

    /** Usual methods to be intercepted */
    private static Method[] METHODS;

    // -------------------------------------------------------------------------
    // Static block
    // -------------------------------------------------------------------------
            
    static
    {
        // Initialize usual methods to be intercepted
        try {
            // The single entry sits at index 0, the key every METHODS[0] lookup relies on.
            METHODS = new Method[] {
                
                NotifierProducer.class.getMethod( "sendMessage", new Class[]{ String.class, String.class} ),
            
            };
        } catch (NoSuchMethodException nsme) {
            // Throwing from the static block makes class initialization fail, so the interceptor
            // cannot be used at all.
            throw new TinfiRuntimeException(nsme);
        }
    }
}
