/*
 * Wraps each call on the ScopeItf interface. It raises the in-flight counter on the component's
 * SCALifeCycleControllerImpl, fetches the content instance through setRequestContextAndGet, then
 * calls it directly or runs it through the intent handlers registered for that method, and finally
 * releases the content and lowers the counter. initFcController or clone must run before any
 * business call, because both fill _lc and the per-method handler map that every call reads. The
 * METHODS array fixes the lookup index for each method: 0 is getContent, 1 is loop and 2 is run.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.List;

import bralara.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class ScopeItfInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<ScopeItf> implements ScopeItf, Interceptor {

	public ScopeItfInterceptorSCALCb56bb98SCACCIntent() {
		super();
	}

	/**
	 * Only clone uses this constructor, so the copy forwards to the same delegate as this
	 * interceptor.
	 */
	private ScopeItfInterceptorSCALCb56bb98SCACCIntent(final Object delegate) {
		this.setFcItfDelegate(delegate);
	}

	/**
	 * Lifecycle controller whose invocation counter brackets every business call; its monitor also
	 * guards each counter update.
	 */
	private SCALifeCycleControllerImpl _lc;

	@Override
	public void initFcController(final InitializationContext ic)
			throws org.objectweb.fractal.api.factory.InstantiationException {
		super.initFcController(ic);
		Object olc = ic.getInterface("lifecycle-controller");
		// Walk down the interceptor chain to reach the lifecycle controller
		if (!(olc instanceof SCALifeCycleControllerImpl)) {
			while (olc instanceof Interceptor)
				olc = ((Interceptor) olc).getFcItfDelegate();
		}
		// If the walk ends on anything other than a SCALifeCycleControllerImpl, this cast throws
		// ClassCastException and initialization fails.
		this._lc = (SCALifeCycleControllerImpl) olc;

		// Each method in METHODS gets its handler list here; the business methods look them up by
		// the same Method objects.
		this.initIntentHandlersMap(METHODS);
	}

	@Override
	public Object clone() {
		final ScopeItfInterceptorSCALCb56bb98SCACCIntent clone = new ScopeItfInterceptorSCALCb56bb98SCACCIntent(
				getFcItfDelegate());
		this.initFcClone(clone);
		// The clone shares this controller, so calls through either interceptor move the same
		// counter, while the next line gives the clone its own handler map.
		clone._lc = this._lc;

		clone.initIntentHandlersMap(METHODS);

		return clone;
	}

	/**
	 * Business methods index this array by position, so each method's index must match the order
	 * in which the array is filled below.
	 */
	private static Method[] METHODS;

	static {
		try {
			METHODS = new Method[] {
					ScopeItf.class.getMethod("getContent", long.class),
					ScopeItf.class.getMethod("loop"),
					ScopeItf.class.getMethod("run")};
		} catch (final NoSuchMethodException e) {
			// A failed lookup is rethrown unchecked, which makes class initialization fail.
			throw new TinfiRuntimeException(e);
		}
	}

	@Override
	public void run() {
		// The counter goes up before the content is fetched and comes down in the outer finally,
		// so it stays balanced even when the call throws; when fcState is 2 the field is changed
		// directly instead of through the increment method.
		synchronized (this._lc) {
			if (this._lc.fcState != 2)
				this._lc.incrementFcInvocationCounter();
			else
				this._lc.fcInvocationCounter++;
		}
		try {
			// Fetches the content under interface name "s"; the inner finally hands it back
			// through releaseContent whatever the outcome.
			final ScopeItf impl = setRequestContextAndGet(
					"s", ScopeItf.class, this);
			try {
				final List<IntentHandler> intentHandlers = this.intentHandlersMap
						.get(METHODS[2]);
				try {
					// With no handlers the content is called straight away; otherwise a join point
					// carrying the component, this interface, the content, the Method and an empty
					// argument array drives the handler chain through proceed.
					if (intentHandlers.size() == 0) {
						impl.run();
					} else {

						final Interface itf = this
								.getFcItf();
						final IntentJoinPointImpl<ScopeItf> ijp = new IntentJoinPointImpl<ScopeItf>();
						ijp.init(intentHandlers, this.fcComp, itf, impl,
								METHODS[2], new Object[] {});
						ijp.proceed();
					}
				} catch (final Throwable t) {
					// RuntimeExceptions pass through unchanged; checked exceptions and errors are
					// wrapped in TinfiRuntimeException, since run declares none.
					if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					} else {
						throw new TinfiRuntimeException(t);
					}
				}
			} finally {
				this.releaseContent(impl, false);
			}
		} finally {
			synchronized (this._lc) {
				if (this._lc.fcState != 2)
					this._lc.decrementFcInvocationCounter();
				else
					this._lc.fcInvocationCounter--;
			}
		}
	}

	@Override
	public Object[] loop() {
		synchronized (this._lc) {
			if (this._lc.fcState != 2)
				this._lc.incrementFcInvocationCounter();
			else
				this._lc.fcInvocationCounter++;
		}
		try {
			final ScopeItf impl = setRequestContextAndGet(
					"s", ScopeItf.class, this);
			try {
				final List<IntentHandler> intentHandlers = this.intentHandlersMap
						.get(METHODS[1]);
				try {
					if (intentHandlers.size() == 0) {
						return impl.loop();
					} else {

						final Interface itf = this
								.getFcItf();
						final IntentJoinPointImpl<ScopeItf> ijp = new IntentJoinPointImpl<ScopeItf>();
						ijp.init(intentHandlers, this.fcComp, itf, impl,
								METHODS[1], new Object[] {});
						// The handler chain's result is cast back to Object[], so a handler
						// returning another type causes a ClassCastException here.
						return (Object[]) ijp.proceed();
					}
				} catch (final Throwable t) {
					if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					} else {
						throw new TinfiRuntimeException(t);
					}
				}
			} finally {
				this.releaseContent(impl, false);
			}
		} finally {
			synchronized (this._lc) {
				if (this._lc.fcState != 2)
					this._lc.decrementFcInvocationCounter();
				else
					this._lc.fcInvocationCounter--;
			}
		}
	}

	@Override
	public Object getContent(final long d) {
		synchronized (this._lc) {
			if (this._lc.fcState != 2)
				this._lc.incrementFcInvocationCounter();
			else
				this._lc.fcInvocationCounter++;
		}
		try {
			final ScopeItf impl = setRequestContextAndGet(
					"s", ScopeItf.class, this);
			try {
				final List<IntentHandler> intentHandlers = this.intentHandlersMap
						.get(METHODS[0]);
				try {
					if (intentHandlers.size() == 0) {
						return impl.getContent(d);
					} else {

						final Interface itf = this
								.getFcItf();
						final IntentJoinPointImpl<ScopeItf> ijp = new IntentJoinPointImpl<ScopeItf>();
						// The long argument is boxed into the array the handlers receive.
						ijp.init(intentHandlers, this.fcComp, itf, impl,
								METHODS[0], new Object[] { d });
						return ijp.proceed();
					}
				} catch (final Throwable t) {
					if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					} else {
						throw new TinfiRuntimeException(t);
					}
				}
			} finally {
				this.releaseContent(impl, false);
			}
		} finally {
			synchronized (this._lc) {
				if (this._lc.fcState != 2)
					this._lc.decrementFcInvocationCounter();
				else
					this._lc.fcInvocationCounter--;
			}
		}
	}

}
