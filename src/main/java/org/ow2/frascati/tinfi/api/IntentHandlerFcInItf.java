/*
 * Component interface that exposes an IntentHandler and forwards invoke to the object held in
 * impl.
 */
package org.ow2.frascati.tinfi.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class IntentHandlerFcInItf extends TinfiComponentInterface<IntentHandler> implements IntentHandler {

	public IntentHandlerFcInItf() {
		super();
	}

	public IntentHandlerFcInItf(final Component component, final String name, final Type type, final boolean isInternal, final Object impl) {
		super(component, name, type, isInternal, impl);
	}

	@Override
	public Object invoke(final IntentJoinPoint ijp) throws Throwable {
		// impl stays null while the complementary interface is unbound, so such a call fails with
		// this explanatory message instead of a bare NullPointerException.
		if (this.impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		return ((IntentHandler) this.impl).invoke(ijp);
	}

}
