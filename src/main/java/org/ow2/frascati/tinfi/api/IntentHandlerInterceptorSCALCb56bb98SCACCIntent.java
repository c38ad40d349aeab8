/*
 * Wraps invoke calls on an IntentHandler interface exposed under content name "h". Each call
 * raises the invocation counter on the lifecycle controller, fetches the content, runs it directly
 * or through the intent handlers registered for invoke, then releases the content and lowers the
 * counter. initFcController or clone must run first to set _lc and the handler map.
 */
package org.ow2.frascati.tinfi.api;

import java.lang.reflect.Method;
import java.util.List;

import bralara.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

public class IntentHandlerInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<IntentHandler> implements Interceptor, IntentHandler {

	public IntentHandlerInterceptorSCALCb56bb98SCACCIntent() {
		super();
	}

	private IntentHandlerInterceptorSCALCb56bb98SCACCIntent(final Object delegate) {
		this.setFcItfDelegate(delegate);
	}

	/**
	 * Holds the invocation counter, and its monitor serves as the lock for every update to that
	 * counter.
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
		this._lc = (SCALifeCycleControllerImpl) olc;

		this.initIntentHandlersMap(METHODS);
	}
	
	@Override
	public Object clone() {
		final IntentHandlerInterceptorSCALCb56bb98SCACCIntent clone = new IntentHandlerInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
		this.initFcClone(clone);
		clone._lc = this._lc;

		clone.initIntentHandlersMap(METHODS);

		return clone;
	}

	/**
	 * Holds only IntentHandler.invoke, so METHODS[0] is the single key into the handler map.
	 */
	private static Method[] METHODS;

	static {
		try {
			METHODS = new Method[] {
					IntentHandler.class.getMethod("invoke",
							IntentJoinPoint.class) };
		} catch (final NoSuchMethodException e) {
			throw new TinfiRuntimeException(e);
		}
	}

	@Override
	public Object invoke(IntentJoinPoint ijp) throws Throwable {
		// The raise here and the lowering in the outer finally keep the counter balanced even when
		// invoke throws; when fcState is 2 the field is changed directly.
		synchronized (this._lc) {
			if (this._lc.fcState != 2)
				this._lc.incrementFcInvocationCounter();
			else
				this._lc.fcInvocationCounter++;
		}
		try {
			final IntentHandler impl = setRequestContextAndGet(
					"h", IntentHandler.class, this);
			try {
				final List<IntentHandler> intentHandlers = this.intentHandlersMap
						.get(METHODS[0]);
				try {
					if (intentHandlers.size() == 0) {
						// With no handlers registered, the caller's join point goes straight to
						// the content.
						return impl.invoke(ijp);
					} else {

						final Interface itf = this
								.getFcItf();
						// A separate join point wraps the call, passing the caller's join point as
						// its only argument so the handlers around this call see it.
						final IntentJoinPointImpl<IntentHandler> ijp_ = new IntentJoinPointImpl<IntentHandler>();
						ijp_.init(intentHandlers, this.fcComp, itf, impl,
								METHODS[0], new Object[] { ijp });
						return ijp_.proceed();
					}
				} catch (final Throwable t) {
					if (t instanceof Throwable) {
						// invoke declares Throwable, so whatever the chain throws is rethrown
						// unchanged.
						throw t;
					} else if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					} else {
						throw new TinfiRuntimeException(t);
					}
				}
			} finally {
				// The content fetched under "h" is released whether the call returns or throws.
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
