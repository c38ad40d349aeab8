/*
 * Builds, on each newFcInstance call, a composite holding a "client" and a "server" primitive
 * component and names all three. It then binds the composite's "r" to the client's "r" and the
 * client's "s" to the server's "s", and returns the composite. The fields keep the components of
 * the latest build and are overwritten by each call.
 */
package org.ow2.frascati.tinfi;

import bralara.generated.compositeFCd6f3ad61;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.util.Fractal;

public class ScopeConversation implements org.objectweb.fractal.api.factory.Factory {
	private Component client;
	private Component server;
	private Component scopeConversation;

	/**
	 * Only instantiation is supported; both descriptor getters throw
	 * UnsupportedOperationException.
	 */
	public Object getFcContentDesc() {
		throw new UnsupportedOperationException();
	}

	public Object getFcControllerDesc() {
		throw new UnsupportedOperationException();
	}

	private void newFcInstance0() throws Exception {
		this.client = new ScopeConvClientImplFCscaPrimitiveFC4bfe1ba5()
				.newFcInstance();
		Fractal.getNameController(this.client).setFcName("client");
		this.server = new ScopeConvImplFCscaPrimitiveFC24b32562()
				.newFcInstance();
		Fractal.getNameController(this.server).setFcName("server");
		this.scopeConversation = new compositeFCd6f3ad61().newFcInstance();
		Fractal.getNameController(this.scopeConversation).setFcName(
				"org.ow2.frascati.tinfi.ScopeConversation");
		Fractal.getContentController(this.scopeConversation).addFcSubComponent(
				this.client);
		Fractal.getContentController(this.scopeConversation).addFcSubComponent(
				this.server);
		// Binding comes after both addFcSubComponent calls, so each binding names interfaces of
		// components already inside the composite.
		Fractal.getBindingController(this.scopeConversation).bindFc("r",
				this.client.getFcInterface("r"));
		Fractal.getBindingController(this.client).bindFc("s",
				this.server.getFcInterface("s"));
	}

	/**
	 * InstantiationException and runtime exceptions propagate unchanged. Any other exception
	 * becomes a ChainedInstantiationException whose message is the class name, a colon and the
	 * original message, e.g. "java.io.IOException: x".
	 */
	public Component newFcInstance()
			throws org.objectweb.fractal.api.factory.InstantiationException {
		try {
			newFcInstance0();
		} catch (org.objectweb.fractal.api.factory.InstantiationException e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(
					e, null, e.getClass().getName() + ": " + e.getMessage());
		}
		return this.scopeConversation;
	}

	/**
	 * Describes the built composite as exactly one interface "r" of signature ScopeConvItf with
	 * all three boolean flags false. The checked exception from the type constructor is rethrown
	 * as an unchecked juliac RuntimeException.
	 */
	public Type getFcInstanceType() {
		try {
			return new org.objectweb.fractal.julia.type.BasicComponentType(
					new org.objectweb.fractal.api.type.InterfaceType[] { new org.objectweb.fractal.julia.type.BasicInterfaceType(
							"r", "org.ow2.frascati.tinfi.ScopeConvItf", false,
							false, false) });
		} catch (org.objectweb.fractal.api.factory.InstantiationException e) {
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
		}
	}
}
