/*
 * Builds a component assembly whose composite exposes a single ScopeItf service. newFcInstance
 * creates a primitive component named "client", adds it to a new composite, exports the client's
 * "s" service as the composite's "s", and binds the client's "c" reference. Each call builds fresh
 * components and overwrites both fields. The descriptor getters are unsupported, and the instance
 * type declares one "s" interface with client, optional and collection all false.
 */
package org.ow2.frascati.tinfi;

import bralara.generated.compositeFCbb620e36;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

public class ScopeRequest implements Factory {

	@Override
	public Object getFcContentDesc() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getFcControllerDesc() {
		throw new UnsupportedOperationException();
	}

	private Component clientComponent;

	private Component compositeComponent;

	private void newFcInstance0() throws Exception {
		this.clientComponent = new ScopeRequestImplFCscaPrimitiveFC17aac164()
		.newFcInstance();
		Fractal.getNameController(
				this.clientComponent).setFcName("client");
		this.compositeComponent = new compositeFCbb620e36().newFcInstance();
		Fractal.getNameController(
				this.compositeComponent).setFcName(
						"org.ow2.frascati.tinfi.ScopeRequest");
		Fractal.getContentController(
				this.compositeComponent).addFcSubComponent(this.clientComponent);
		// Binding "s" on the composite links its own "s" interface to the client's "s" service.
		Fractal.getBindingController(
				this.compositeComponent).bindFc("s",
						this.clientComponent.getFcInterface("s"));
		// The client's reference is bound to its own service
		Fractal.getBindingController(
				this.clientComponent)
				.bindFc("c", this.clientComponent.getFcInterface("s"));
	}

	@Override
	public Component newFcInstance()
			throws org.objectweb.fractal.api.factory.InstantiationException {
		try {
			this.newFcInstance0();
		} catch (final org.objectweb.fractal.api.factory.InstantiationException e) {
			// Instantiation and runtime exceptions pass through as they are; any other exception
			// from the Fractal calls is wrapped in a ChainedInstantiationException whose message
			// carries its class name and message.
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new ChainedInstantiationException(e, null, e
					.getClass().getName()
					+ ": " + e.getMessage());
		}
		return this.compositeComponent;
	}

	@Override
	public Type getFcInstanceType() {
		try {
			return new BasicComponentType(new InterfaceType[] { new BasicInterfaceType(
					"s", "org.ow2.frascati.tinfi.ScopeItf", false, false,
					false) });
		} catch (final org.objectweb.fractal.api.factory.InstantiationException e) {
			// getFcInstanceType declares no checked exception, so the type constructor's
			// InstantiationException is rethrown unchecked.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
		}
	}

}
