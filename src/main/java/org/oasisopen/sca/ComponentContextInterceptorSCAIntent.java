package org.oasisopen.sca;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Interceptor for ComponentContext. Each method looks up the intent handlers registered for its
 * Method. With no handlers it calls impl directly; otherwise the call runs through an intent join
 * point.
 */
public class ComponentContextInterceptorSCAIntent
extends TinfiComponentInterceptor<ComponentContext>
implements ComponentContext ,
Interceptor 
{
	// --------------------------------------------------------------------------
	// Internal states
	// --------------------------------------------------------------------------

	/**
	 * Holds the {@link java.lang.reflect.Method} objects related to the provided interface {@link org.objectweb.fractal.api.type.InterfaceType}.
	 * This array is associated with the {@link org.oasisopen.sca.ComponentContext} interface.
	 */
	private static Method [ ] METHODS;

	/**
	 * The order of this array is a contract: every wrapper reads its handlers through a fixed
	 * index into it, for example getURI uses 4 and getRequestContext uses 9. Inserting or
	 * reordering entries silently sends calls to another method's handlers.
	 */
	static
	{
		try
		{
			METHODS = new Method [ ] {
				ComponentContext.class.getMethod("getProperty", Class.class, String.class) ,
				ComponentContext.class.getMethod("cast", Object.class) ,
				ComponentContext.class.getMethod("getService", Class.class, String.class) ,
				ComponentContext.class.getMethod("getServices", Class.class, String.class) ,
				ComponentContext.class.getMethod("getURI") ,
				ComponentContext.class.getMethod("getServiceReference", Class.class, String.class) ,
				ComponentContext.class.getMethod("getServiceReferences", Class.class, String.class) ,
				ComponentContext.class.getMethod("createSelfReference", Class.class) ,
				ComponentContext.class.getMethod("createSelfReference", Class.class, String.class) ,
				ComponentContext.class.getMethod("getRequestContext") };
		}
		catch (NoSuchMethodException e)
		{
			// A missing method makes class initialization fail, so the class cannot be used at all
			// rather than running with an incomplete table.
			throw new TinfiRuntimeException(e);
		}
	}

	// --------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------

	/** Empty constructor. */
	public ComponentContextInterceptorSCAIntent () { }

	/**
	 * Constructor.
	 * @param delegate the object invocations are delegated to.
	 */
	private ComponentContextInterceptorSCAIntent(Object delegate) {
		// Used only by clone, so the copy forwards to the same delegate as the original.
		super.setFcItfDelegate(delegate);
	}

	// --------------------------------------------------------------------------
	// BasicInterceptor, Interceptor and Joinpoint interfaces implementation
	// --------------------------------------------------------------------------

	/** @see BasicInterceptor#initFcController(InitializationContext) */
	@Override
	public void initFcController ( InitializationContext initializationContext ) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		super.initFcController(initializationContext);
		// This must run after super.initFcController; the wrappers read intentHandlersMap without
		// a null check, so the map must be filled before any call.
		super.initIntentHandlersMap(METHODS);
	}

	/** @see BasicInterceptor#clone() */
	@Override
	public Object clone()
	{
		// The clone shares the delegate but gets its own handler map, built from the same METHODS
		// table.
		ComponentContextInterceptorSCAIntent clone = new ComponentContextInterceptorSCAIntent(getFcItfDelegate());
		super.initFcClone(clone);
		clone.initIntentHandlersMap(METHODS);
		return clone;
	}

	// --------------------------------------------------------------------------
	// Override methods wrappers
	// --------------------------------------------------------------------------

	/**
	 * delegate method for the {@code cast} method of the provided interface.
	 * @param arg0  argument of type {@code B} for the method.
	 * @return {@code ServiceReference<B>} value resulting from the invocation of the method.
	 * @throws IllegalArgumentException {@link IllegalArgumentException} raised during the invocation of the intent join point.
	 */
	@Override
	public <B> ServiceReference<B> cast ( B arg0)
	throws IllegalArgumentException 
	{
		// Index 1 is cast(Object). If the map has no entry for this Method, handlers is null and
		// the size check throws NullPointerException, which is rethrown unchanged.
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
		try
		{
			// Fast path: with an empty handler list, no join point is built and the call goes
			// straight to impl.
			if (handlers.size() == 0) return this.impl.cast ( arg0 );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				// Handlers, the owning component, this interface, the target, the Method and the
				// arguments are passed in that order, so the handlers can see and forward the
				// original call.
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[1],arg0);
				return (ServiceReference<B>) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			// IllegalArgumentException and other unchecked exceptions pass through as they are.
			// Only checked throwables from proceed() are wrapped in TinfiRuntimeException, because
			// this method can declare no others.
			if (t instanceof IllegalArgumentException) throw (IllegalArgumentException)t;
			else if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code createSelfReference} method of the provided interface.
	 * @param arg0  argument of type {@code Class<B>} for the method.
	 * @return {@code ServiceReference<B>} value resulting from the invocation of the method.
	 * @throws IllegalArgumentException {@link IllegalArgumentException} raised during the invocation of the intent join point.
	 */
	@Override
	public <B> ServiceReference<B> createSelfReference ( Class<B> arg0)
	throws IllegalArgumentException 
	{
		// Index 7 is the one-argument createSelfReference(Class); index 8 is the two-argument
		// overload.
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[7]);
		try
		{
			if (handlers.size() == 0) return this.impl.createSelfReference ( arg0 );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[7],arg0);
				return (ServiceReference<B>) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			if (t instanceof IllegalArgumentException) throw (IllegalArgumentException)t;
			else if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code getServices} method of the provided interface.
	 * @param arg0  argument of type {@code Class<B>} for the method.
	 * @param arg1  argument of type {@code String} for the method.
	 * @return {@code Collection<B>} value resulting from the invocation of the method.
	 * @throws IllegalArgumentException {@link IllegalArgumentException} raised during the invocation of the intent join point.
	 */
	@Override
	public <B> Collection<B> getServices ( Class<B> arg0,String arg1)
	throws IllegalArgumentException 
	{
		// Index 3 is getServices(Class, String).
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[3]);
		try
		{
			if (handlers.size() == 0) return this.impl.getServices ( arg0,arg1 );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[3],arg0,arg1);
				return (Collection<B>) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			if (t instanceof IllegalArgumentException) throw (IllegalArgumentException)t;
			else if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code createSelfReference} method of the provided interface.
	 * @param arg0  argument of type {@code Class<B>} for the method.
	 * @param arg1  argument of type {@code String} for the method.
	 * @return {@code ServiceReference<B>} value resulting from the invocation of the method.
	 * @throws IllegalArgumentException {@link IllegalArgumentException} raised during the invocation of the intent join point.
	 */
	@Override
	public <B> ServiceReference<B> createSelfReference ( Class<B> arg0,String arg1)
	throws IllegalArgumentException 
	{
		// Index 8 is createSelfReference(Class, String).
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[8]);
		try
		{
			if (handlers.size() == 0) return this.impl.createSelfReference ( arg0,arg1 );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[8],arg0,arg1);
				return (ServiceReference<B>) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			if (t instanceof IllegalArgumentException) throw (IllegalArgumentException)t;
			else if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code getServiceReferences} method of the provided interface.
	 * @param arg0  argument of type {@code Class<B>} for the method.
	 * @param arg1  argument of type {@code String} for the method.
	 * @return {@code Collection<ServiceReference<B>>} value resulting from the invocation of the method.
	 * @throws IllegalArgumentException {@link IllegalArgumentException} raised during the invocation of the intent join point.
	 */
	@Override
	public <B> Collection<ServiceReference<B>> getServiceReferences ( Class<B> arg0,String arg1)
	throws IllegalArgumentException 
	{
		// Index 6 is getServiceReferences(Class, String).
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[6]);
		try
		{
			if (handlers.size() == 0) return this.impl.getServiceReferences ( arg0,arg1 );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[6],arg0,arg1);
				return (Collection<ServiceReference<B>>) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			if (t instanceof IllegalArgumentException) throw (IllegalArgumentException)t;
			else if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code getServiceReference} method of the provided interface.
	 * @param arg0  argument of type {@code Class<B>} for the method.
	 * @param arg1  argument of type {@code String} for the method.
	 * @return {@code ServiceReference<B>} value resulting from the invocation of the method.
	 * @throws IllegalArgumentException {@link IllegalArgumentException} raised during the invocation of the intent join point.
	 */
	@Override
	public <B> ServiceReference<B> getServiceReference ( Class<B> arg0,String arg1)
	throws IllegalArgumentException 
	{
		// Index 5 is getServiceReference(Class, String).
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[5]);
		try
		{
			if (handlers.size() == 0) return this.impl.getServiceReference ( arg0,arg1 );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[5],arg0,arg1);
				return (ServiceReference<B>) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			if (t instanceof IllegalArgumentException) throw (IllegalArgumentException)t;
			else if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code getURI} method of the provided interface.
	 * @return {@code String} value resulting from the invocation of the method.
	 */
	@Override
	public String getURI (  )
	{
		// Index 4 is getURI(). No arguments are passed to the join point.
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[4]);
		try
		{
			if (handlers.size() == 0) return this.impl.getURI ( );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[4]);
				return (String) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			// getURI declares no checked exceptions, so anything that is not a RuntimeException is
			// wrapped.
			if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code getProperty} method of the provided interface.
	 * @param arg0  argument of type {@code Class<B>} for the method.
	 * @param arg1  argument of type {@code String} for the method.
	 * @return {@code B} value resulting from the invocation of the method.
	 * @throws IllegalArgumentException {@link IllegalArgumentException} raised during the invocation of the intent join point.
	 */
	@Override
	public <B> B getProperty ( Class<B> arg0,String arg1)
	throws IllegalArgumentException 
	{
		// Index 0 is getProperty(Class, String).
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[0]);
		try
		{
			if (handlers.size() == 0) return this.impl.getProperty ( arg0,arg1 );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[0],arg0,arg1);
				// Unchecked cast of the join point result; a handler returning a value of the
				// wrong type fails only where the caller uses it.
				return (B) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			if (t instanceof IllegalArgumentException) throw (IllegalArgumentException)t;
			else if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code getService} method of the provided interface.
	 * @param arg0  argument of type {@code Class<B>} for the method.
	 * @param arg1  argument of type {@code String} for the method.
	 * @return {@code B} value resulting from the invocation of the method.
	 * @throws IllegalArgumentException {@link IllegalArgumentException} raised during the invocation of the intent join point.
	 */
	@Override
	public <B> B getService ( Class<B> arg0,String arg1)
	throws IllegalArgumentException 
	{
		// Index 2 is getService(Class, String).
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[2]);
		try
		{
			if (handlers.size() == 0) return this.impl.getService ( arg0,arg1 );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[2],arg0,arg1);
				return (B) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			if (t instanceof IllegalArgumentException) throw (IllegalArgumentException)t;
			else if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}

	/**
	 * delegate method for the {@code getRequestContext} method of the provided interface.
	 * @return {@link RequestContext} value resulting from the invocation of the method.
	 */
	@Override
	public RequestContext getRequestContext (  )
	{
		// Index 9 is getRequestContext(), the last entry in METHODS.
		final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[9]);
		try
		{
			if (handlers.size() == 0) return this.impl.getRequestContext ( );
			else
			{
				Interface itf = this.getFcItf();
				IntentJoinPointImpl<ComponentContext> ijp = new IntentJoinPointImpl<ComponentContext>( );
				ijp.init(handlers,this.fcComp,itf,this.impl,METHODS[9]);
				return (RequestContext) ijp.proceed();
			}
		}
		catch (Throwable t)
		{
			if (t instanceof RuntimeException) throw (RuntimeException)t;
			else throw new TinfiRuntimeException(t);
		}
	}
}
