/*
 * Builds instances of the ClientConsumer primitive. getFcInstanceType reports only the two
 * business interfaces. newFcInstance first checks that the content class is a Runnable. It then
 * fills an initialization context with the content class and a type that adds the control types.
 * Next it registers each business interface together with the interceptor it forwards to,
 * initializes the controllers, and returns the component proxy.
 */
package org.ow2.frascati.tinfi.vaudaux.callback.clients;

import bralara.generated.scaPrimitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumerFcInItf;
import org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumerInterceptorSCAIntent;

/**
 * Factory for the ClientConsumer primitive: server "Runnable" and client "notifier", a NotifierConsumer.
 */
public class ClientConsumerFCscaPrimitiveFC5eda452a extends scaPrimitive implements Factory
{
  /**
   * Order matters: newFcInstance reads index 0 as the server "Runnable" and index 1 as the
   * "notifier" client, which is mandatory and single.
   */
  private static final InterfaceType[] BUSINESS_TYPES = {
    new BasicInterfaceType("Runnable", "java.lang.Runnable", false, false, false),
    new BasicInterfaceType("notifier", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumer", true, false, false) };

  public Type getFcInstanceType()
  {
    try
    {
      return new BasicComponentType(BUSINESS_TYPES);
    }
    catch (InstantiationException ie)
    {
      // Rethrown unchecked because getFcInstanceType declares no checked exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  public Object getFcControllerDesc()
  {
    return "scaPrimitive";
  }

  public Object getFcContentDesc()
  {
    return "org.ow2.frascati.tinfi.vaudaux.callback.clients.ClientConsumer";
  }

  public Object newFcContent() throws InstantiationException
  {
    // The content class is placed on the initialization context in newFcInstance(Object).
    return null;
  }

  public Component newFcInstance() throws InstantiationException
  {
    Object content = newFcContent();
    return newFcInstance(content);
  }

  public Component newFcInstance(Object content)
    throws InstantiationException
  {
    // Fails only if ClientConsumer stops implementing Runnable.
    if (!java.lang.Runnable.class.isAssignableFrom(ClientConsumer.class)) {
      throw new InstantiationException("org.ow2.frascati.tinfi.vaudaux.callback.clients.ClientConsumer should implement java.lang.Runnable");
    }

    InitializationContext ic = newFcInitializationContext(content);
    // The class, not an instance, goes on the context; the content argument is only handed to
    // newFcInitializationContext.
    ic.content = ClientConsumer.class;
    // The same "component" entry that TinfiComponentInterceptor.initFcController reads as fcComp.
    Component proxyForCompCtrl = (Component)ic.interfaces.get("component");
    // Unlike getFcInstanceType, the instance's own type includes the control types.
    ic.type = new BasicComponentType(withFcControlTypes(BUSINESS_TYPES));

    RunnableInterceptorSCALCb56bb98SCACCIntent intercept0 = new RunnableInterceptorSCALCb56bb98SCACCIntent();
    // The interceptor is the proxy's impl, so each call on "Runnable" goes through the interceptor
    // before reaching the content.
    addFcInterface(ic, new RunnableFcInItf(proxyForCompCtrl, "Runnable", BUSINESS_TYPES[0], false, intercept0), intercept0);
    NotifierConsumerInterceptorSCAIntent intercept1 = new NotifierConsumerInterceptorSCAIntent();
    addFcInterface(ic, new NotifierConsumerFcInItf(proxyForCompCtrl, "notifier", BUSINESS_TYPES[1], false, intercept1), intercept1);
    // Called last, once ic holds the type, the content class, and every interface with its
    // interceptor.
    initFcController(ic);

    return proxyForCompCtrl;
  }
}
