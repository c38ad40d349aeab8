package org.ow2.frascati.tinfi.vaudaux.callback;

import java.lang.reflect.Method;
import java.util.List;

import bralara.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Interceptor that counts calls in progress with the lifecycle controller and also runs intent
 * handlers around each call.
 */
public class NotifierProducerInterceptorSCALCb56bb98SCACCIntent
    extends TinfiComponentInterceptor<NotifierProducer>
    implements NotifierProducer, Interceptor
{
    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    public NotifierProducerInterceptorSCALCb56bb98SCACCIntent()
    {
        super();
    }

    private NotifierProducerInterceptorSCALCb56bb98SCACCIntent(Object impl)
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
        
        // Get lifecycle interface
        Object lc = ic.getInterface("lifecycle-controller");
        // Unwrap the interceptors in the chain (if it is 
        // an interceptor of course !)
        if(! (lc instanceof SCALifeCycleControllerImpl)){
        	// The lifecycle controller may be wrapped in interceptors, so the delegates are
        	// followed until a non-interceptor is reached.
        	while (lc instanceof Interceptor) {
        		lc = ((Interceptor) lc).getFcItfDelegate();
        	}
        }
        // Throws ClassCastException if the unwrapped object is not an SCALifeCycleControllerImpl.
        this._lc = (SCALifeCycleControllerImpl) lc;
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
        NotifierProducerInterceptorSCALCb56bb98SCACCIntent clone =
            new NotifierProducerInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
        initFcClone(clone);
            
        // The clone shares the original's lifecycle controller and therefore the same invocation
        // counter.
        clone._lc = this._lc;
        
        // Initialize intent handlers map
        clone.initIntentHandlersMap(METHODS);

        return clone;
    }

    // -------------------------------------------------------------------------
    // Implementation of the NotifierProducer interface
    // -------------------------------------------------------------------------
    
    
    public void sendMessage( String  p0, String  p1 ) {
    	// The counter goes up before the call and down in the outer finally, so it stays balanced
    	// even when the call throws.
    	// Increment the threads counter
    	synchronized (this._lc) {
    		// Outside state 2, the controller's increment method is used; in state 2 the field is
    		// changed directly.
    		if (this._lc.fcState != 2) {
    			this._lc.incrementFcInvocationCounter();
    		} else {
    			// Must stay paired with the direct decrement at the end of the call.
    			this._lc.fcInvocationCounter++;
    		}
    	}
    	// The release and the counter decrement run on every exit path, including the early
    	// returns.
    	try {
    		// Intent join point for NotifierProducer.sendMessage
    		NotifierProducer impl = this.setRequestContextAndGet("NotifierProducer", NotifierProducer.class, this);
    		try{
    			List<IntentHandler> intentHandlers = intentHandlersMap.get(METHODS[0]);
    			try {
    				// Simple invocation if no intent handler is present
    				if (intentHandlers.size() == 0) {
    					// Calls the content returned for this request, not the delegate field.
    					impl.sendMessage( p0, p1 );
    					return;
    				}

    				// Initialize and proceed intent join point
    				Interface itf = getFcItf();
    				IntentJoinPointImpl<NotifierProducer> intentJoinPoint =
    					new IntentJoinPointImpl<NotifierProducer>();
    				intentJoinPoint.init(
    						intentHandlers, fcComp, itf, impl, METHODS[0], new Object[]{ p0, p1 });
    				intentJoinPoint.proceed();



    				return;
    			} catch (Throwable t) {
    				if (t instanceof RuntimeException)
    					throw (RuntimeException)t;
    				// Checked exceptions are wrapped because sendMessage declares none.
    				throw new TinfiRuntimeException(t);
    			}
    		}
    		finally {
    			// Release the content at the end of the invocation
    			this.releaseContent(impl, false);
    		}
    	} finally {
    		// Decrements the threads counter
    		synchronized (this._lc) {
    			// Uses the same state test as the increment, so each path reverses the operation
    			// it applied.
    			if (this._lc.fcState != 2) {
    				this._lc.decrementFcInvocationCounter();
    			} else {
    				this._lc.fcInvocationCounter--;
    			}
    		}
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
            METHODS = new Method[] {
                
                NotifierProducer.class.getMethod( "sendMessage", new Class[]{ String.class, String.class} ),
            
            };
        } catch (NoSuchMethodException nsme) {
            throw new TinfiRuntimeException(nsme);
        }
    }

	/**
	 * Set in initFcController and copied to clones; sendMessage locks on it, so it must be set
	 * before the first call.
	 */
	private SCALifeCycleControllerImpl _lc;
}
