/*
 * Presents a ComponentContext as a Fractal component interface by forwarding each ComponentContext
 * call to a delegate kept in the impl field. The delegate is written through setFcItfImpl and read
 * back through getFcItfImpl. Until it is non-null, every forwarding method throws
 * NullPointerException instead of calling through. Once it is set, the delegate's results and
 * exceptions reach the caller unchanged, since nothing here catches or wraps them.
 */
package org.oasisopen.sca;

import java.util.Collection;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class ComponentContextFcItf extends BasicComponentInterface implements ComponentContext
{
	/**
	 * Pseudo-delegate.
	 */
	private ComponentContext impl;
	
	/**
	 * Empty constructor.
	 */
	public ComponentContextFcItf() {
	}

	/**
	 * The impl argument goes only to the superclass constructor; in this class the impl field is
	 * assigned only in setFcItfImpl.
	 */
	public ComponentContextFcItf ( 
			Component owner ,
			String name,
			Type type ,
			boolean isInternal ,
			Object impl) {
		super(owner,name,type,isInternal,impl);
	}

	@Override
	public Object getFcItfImpl() {
		// Returns the typed delegate field, which stays null until setFcItfImpl has been given a
		// non-null object.
		return this.impl;
	}

	@Override
	public void setFcItfImpl(Object itfImpl) {
		// An object that is not a ComponentContext fails here with ClassCastException. Null passes
		// the cast and leaves every forwarding method throwing on its guard.
		this.impl = (ComponentContext)itfImpl;
	}

	/**
	 * Delegate method of {@a ComponentContext.getURI}.
	 */
	@Override
	public String getURI()
	{
		// The same unbound check opens each forwarding method, so a call made before the delegate
		// is set fails here rather than deeper in the call.
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		// The delegate's URI is returned as is; a null from the delegate stays null.
		String ret = impl.getURI();
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.createSelfReference}.
	 */
	@Override
	public <B> ServiceReference<B> createSelfReference ( 
			Class<B> clazz,
			String arg0)
	throws IllegalArgumentException
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		// This two-argument overload forwards both arguments as received; the one-argument
		// overload below forwards only the class.
		ServiceReference<B> ret = impl.createSelfReference(clazz,arg0);
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.getProperty}.
	 */
	@Override
	public <B> B getProperty ( 
			Class<B> clazz,
			String arg0)
	throws IllegalArgumentException
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		// The delegate's value is returned without checking that it is an instance of clazz.
		B ret = impl.getProperty(clazz,arg0);
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.getServices}.
	 */
	@Override
	public <B> Collection<B> getServices ( 
			Class<B> clazz,
			String arg0)
	throws IllegalArgumentException
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		// The collection is the delegate's own object, not a copy made here.
		Collection<B> ret = impl.getServices(clazz,arg0);
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.getService}.
	 */
	@Override
	public <B> B getService ( 
			Class<B> clazz,
			String arg0)
	throws IllegalArgumentException
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		B ret = impl.getService(clazz,arg0);
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.createSelfReference}.
	 */
	@Override
	public <B> ServiceReference<B> createSelfReference ( 
			Class<B> clazz)
	throws IllegalArgumentException
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		// Only the class is forwarded, so the delegate chooses the reference for this overload.
		ServiceReference<B> ret = impl.createSelfReference(clazz);
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.getRequestContext}.
	 */
	@Override
	public RequestContext getRequestContext (  )
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		// No request context is built or cached here; each call asks the delegate again.
		RequestContext ret = impl.getRequestContext();
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.getServiceReferences}.
	 */
	@Override
	public <B> Collection<ServiceReference<B>> getServiceReferences ( 
			Class<B> clazz,
			String arg0)
	throws IllegalArgumentException
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		Collection<ServiceReference<B>> ret = impl.getServiceReferences(clazz,arg0);
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.cast}.
	 */
	@Override
	public <B> ServiceReference<B> cast ( 
			B arg0)
	throws IllegalArgumentException
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		// The argument goes to the delegate untouched, and any IllegalArgumentException it raises
		// reaches the caller.
		ServiceReference<B> ret = impl.cast(arg0);
		return ret; 
	}

	/**
	 * Delegate method of {@a ComponentContext.getServiceReference}.
	 */
	@Override
	public <B> ServiceReference<B> getServiceReference ( 
			Class<B> clazz,
			String arg0)
	throws IllegalArgumentException
	{
		if (this.impl == null)
		{
			throw new NullPointerException(
					"Trying to invoke a method on a client or server " +
					"interface whose complementary interface is not " +
					"bound.");
		}
		
		// Like every forwarding method here, the delegate's result is returned without wrapping or
		// caching.
		ServiceReference<B> ret = impl.getServiceReference(clazz,arg0);
		return ret; 
	}
}
