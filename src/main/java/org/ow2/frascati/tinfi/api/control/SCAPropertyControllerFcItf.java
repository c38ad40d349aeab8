/*
 * Exposes an SCAPropertyController as a Julia component interface by forwarding each property
 * operation to an implementation object held in the impl field. The field is written through
 * setFcItfImpl and read through getFcItfImpl. Until it is set, every SCAPropertyController
 * operation throws NullPointerException with the same fixed message instead of forwarding.
 * Arguments go to impl unchanged, and results come back unchanged; besides impl, this class keeps
 * no state of its own.
 */
package org.ow2.frascati.tinfi.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * This class represents a component interface for the {@link SCAPropertyController} interface.
 *
 */
public class SCAPropertyControllerFcItf
extends
	BasicComponentInterface
implements
	SCAPropertyController {

	// ---------------------------------------------------------------------------
	// Internal state
	// ---------------------------------------------------------------------------
	
	/**
	 * The implementation object associated to this component interface.
	  */
	private SCAPropertyController impl;

	// ---------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------

	/**
	 * Constructs a new {@link SCAPropertyControllerFcItf} object.
	 */
	public SCAPropertyControllerFcItf() {
		// Relies on BasicComponentInterface's no-argument constructor; impl stays null until
		// setFcItfImpl is called, so every property operation throws before then.
		super();
	}

	/**
	 * Constructs a new {@link SCAPropertyControllerFcItf} object.
	 */
	public SCAPropertyControllerFcItf(
		final Component owner,
		final String name,
		final Type type,
		final boolean isInternal,
		final Object implementation) 
	{
		// All five values are handed to BasicComponentInterface and none is stored here; impl
		// still starts null, so binding an implementation remains a separate step.
		super(owner, name, type, isInternal, implementation);
	}

	// ---------------------------------------------------------------------------
	// Implementation of the BasicComponentInterface interface
	// ---------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see org.objectweb.fractal.julia.BasicComponentInterface#getFcItfImpl()
	 */
	public Object getFcItfImpl() {
		// Returns the field itself, which is null before setFcItfImpl has run or after it was
		// given null.
		return impl;
	}

	/* (non-Javadoc)
	 * @see org.objectweb.fractal.julia.BasicComponentInterface#setFcItfImpl(java.lang.Object)
	 */
	public void setFcItfImpl (
		final Object implementation)
	{
		// The cast makes an object of the wrong type fail here with ClassCastException rather than
		// at the first forwarded call; a null argument passes the cast and returns the interface
		// to the state where every operation throws.
		impl = (SCAPropertyController) implementation;
	}

	// ---------------------------------------------------------------------------
	// Implementation of the SCAPropertyController interface
	// ---------------------------------------------------------------------------

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#setPromoter(String, SCAPropertyController, String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#setPromoter(String, SCAPropertyController, String)
	 */
	@Override
	public void setPromoter(
		final String propertyName,
		final SCAPropertyController promoter,
		final String promoterPropertyName)
	throws
		IllegalPromoterException
	{
		// Every operation below uses this guard: a null impl means no implementation has been set,
		// so the call fails with NullPointerException; otherwise all three arguments are
		// forwarded, and any IllegalPromoterException from impl propagates to the caller.
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			impl.setPromoter(propertyName, promoter, promoterPropertyName);
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#containsPropertyName(String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#containsPropertyName(String)
	 */
	@Override
	public boolean containsPropertyName(
		final String propertyName)
	{
		// The false default is never returned when impl is null, because the guard throws first;
		// the value returned always comes from impl.containsPropertyName.
		boolean ret = false;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			ret = impl.containsPropertyName(propertyName);
		return ret;
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getPromoter(String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getPromoter(String)
	 */
	@Override
	public SCAPropertyController getPromoter(
		final String propertyName)
	{
		// Starts as null but is overwritten by impl's answer; a null result therefore means impl
		// itself returned null, because an unset impl throws instead.
		SCAPropertyController ret = null;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			ret = impl.getPromoter(propertyName);
		return ret;
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getType(String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getType(String)
	 */
	@Override
	public Class<?> getType(
		final String propertyName)
	{
		// The Class returned by impl is passed back as received; this wrapper keeps no record of
		// property types.
		Class<?> ret = null;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			ret = impl.getType(propertyName);
		return ret;
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#setPromoter(String, SCAPropertyController)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#setPromoter(String, SCAPropertyController)
	 */
	@Override
	public void setPromoter(
		final String propertyName,
		final SCAPropertyController promoter)
	throws
		IllegalPromoterException
	{
		// Two-argument promoter form with no promoter property name; the arguments reach impl
		// unchanged, and any IllegalPromoterException it raises passes straight through.
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			impl.setPromoter(propertyName, promoter);
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getPromoterPropertyName(String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getPromoterPropertyName(String)
	 */
	@Override
	public String getPromoterPropertyName(
		final String propertyName)
	{
		// Same pattern as getPromoter: the null default only survives if impl itself answers null.
		String ret = null;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			ret = impl.getPromoterPropertyName(propertyName);
		return ret;
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#removePromoter(String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#removePromoter(String)
	 */
	@Override
	public void removePromoter(
		final String propertyName)
	{
		// Returns nothing; with impl set, the effect of removing the promoter is entirely impl's.
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			impl.removePromoter(propertyName);
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#setType(String, Class<?>)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#setType(String, Class<?>)
	 */
	@Override
	public void setType(
		final String propertyName,
		final Class<?> type)
	{
		// The type argument is forwarded as is, so any check that it fits the property happens in
		// impl, if at all.
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			impl.setType(propertyName, type);
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#hasBeenSet(String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#hasBeenSet(String)
	 */
	@Override
	public boolean hasBeenSet(final String propertyName) {
		// The false default is reached only through impl's own answer, because the guard throws
		// first when impl is null.
		boolean ret = false;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			ret = impl.hasBeenSet(propertyName);
		return ret;
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#setValue(String, Object)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#setValue(String, Object)
	 */
	@Override
	public void setValue(
		final String propertyName,
		final Object value)
			throws IllegalArgumentException
	{
		// IllegalArgumentException is declared, but this wrapper never raises it itself; one
		// thrown by impl propagates unchanged.
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			impl.setValue(propertyName, value);
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getValue(String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getValue(String)
	 */
	@Override
	public Object getValue(final String propertyName) {
		// The value from impl is returned as an Object; callers cast it using the type reported by
		// getType or their own knowledge of the property.
		Object ret = null;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			ret = impl.getValue(propertyName);
		return ret;
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#isDeclared(String)
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#isDeclared(String)
	 */
	@Override
	public boolean isDeclared(final String propertyName) {
		// Whether a property is declared is decided by impl; this wrapper only adds the unbound
		// check.
		boolean ret = false;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			ret = impl.isDeclared(propertyName);
		return ret;
	}

	/* -----------------------------------------------------------------
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getPropertyNames()
	 * -----------------------------------------------------------------*/

	/* (non-Javadoc)
	 * @see org.ow2.frascati.tinfi.api.control.SCAPropertyController#getPropertyNames()
	 */
	@Override
	public String[] getPropertyNames() {
		// The array from impl is returned as received, so whether a caller may modify it depends
		// on impl.
		String[] ret = null;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else
			ret = impl.getPropertyNames();
		return ret;
	}
}
