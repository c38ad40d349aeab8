/*
 * Service reference for IntentHandler whose invoke forwards to the wrapped service.
 */
package org.ow2.frascati.tinfi.api;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class IntentHandlerFcSR extends ServiceReferenceImpl<IntentHandler> implements
		IntentHandler {

	public IntentHandlerFcSR(
			final Class<org.ow2.frascati.tinfi.api.IntentHandler> businessInterface,
			final org.ow2.frascati.tinfi.api.IntentHandler service) {
		super(businessInterface, service);
	}

	@Override
	public IntentHandler getService() {
		// Returns this reference rather than the wrapped service, so callers keep going through
		// it.
		return this;
	}

	@Override
	public Object invoke(final IntentJoinPoint ijp) throws Throwable {
		return this.service.invoke(ijp);
	}

}
