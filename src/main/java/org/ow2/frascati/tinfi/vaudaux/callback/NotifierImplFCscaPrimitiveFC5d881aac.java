/*
 * Factory that builds the primitive notifier component around NotifierImpl, exposing
 * NotifierProducer and NotifierConsumer as server interfaces. newFcInstance first checks that
 * NotifierImpl implements both interfaces. It then creates an initialization context and declares
 * the full internal set of control and business interface types. For each business interface it
 * chains a proxy interface to a lifecycle-and-intent interceptor. After initFcController sets up
 * the controllers, the component-controller proxy is returned as the new component.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import bralara.generated.scaPrimitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

public class NotifierImplFCscaPrimitiveFC5d881aac extends scaPrimitive implements Factory
{
  /**
   * The externally visible type lists only the two business interfaces. The control interfaces
   * appear only in the internal type built in newFcInstance.
   */
  public Type getFcInstanceType()
  {
    try
    {
      return new BasicComponentType(
        new InterfaceType[] { 
        new BasicInterfaceType("NotifierProducer", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierProducer", false, false, false), 
        new BasicInterfaceType("NotifierConsumer", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumer", false, false, false) });
    }
    catch (InstantiationException ie)
    {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  public Object getFcControllerDesc()
  {
    return "scaPrimitive";
  }

  public Object getFcContentDesc()
  {
    return "org.ow2.frascati.tinfi.vaudaux.callback.NotifierImpl";
  }

  public Object newFcContent() throws InstantiationException
  {
    // No content instance is made here, so the interceptors get null as their delegate. The
    // consumer interceptor never reads its delegate and fetches content per call through
    // setRequestContextAndGet.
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
    // Both checks run before any context is built. A NotifierImpl lacking either interface fails
    // with an InstantiationException naming the missing one.
    if (!NotifierProducer.class.isAssignableFrom(NotifierImpl.class)) {
      throw new InstantiationException("org.ow2.frascati.tinfi.vaudaux.callback.NotifierImpl should implement org.ow2.frascati.tinfi.vaudaux.callback.NotifierProducer");
    }
    if (!NotifierConsumer.class.isAssignableFrom(NotifierImpl.class)) {
      throw new InstantiationException("org.ow2.frascati.tinfi.vaudaux.callback.NotifierImpl should implement org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumer");
    }

    InitializationContext ic = newFcInitializationContext(content);
    ic.content = NotifierImpl.class;

    // The "component" proxy comes from the context just created. It owns both business interfaces
    // and is the value this method returns.
    Component proxyForCompCtrl = (Component)ic.interfaces.get("component");
    // The internal type has nine control interfaces plus the two business ones, eleven in all.
    // Every entry is a mandatory, single server interface.
    ic.type = new BasicComponentType(
      new InterfaceType[] { 
      new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false), 
      new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false), 
      new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false), 
      new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false), 
      new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false), 
      new BasicInterfaceType("sca-component-controller", "org.oasisopen.sca.ComponentContext", false, false, false), 
      new BasicInterfaceType("sca-property-controller", "org.ow2.frascati.tinfi.api.control.SCAPropertyController", false, false, false), 
      new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.api.control.SCAIntentController", false, false, false), 
      new BasicInterfaceType("/sca-content-controller", "org.ow2.frascati.tinfi.control.content.SCAExtendedContentController", false, false, false), 
      new BasicInterfaceType("NotifierProducer", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierProducer", false, false, false), 
      new BasicInterfaceType("NotifierConsumer", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumer", false, false, false) });

    // Adding the interceptor to ic.controllers lets initFcController initialize it. The proxy
    // wraps the interceptor, and setFcItf gives the interceptor its proxy so getFcItf can pass it
    // to intent join points.
    Object intercept = new NotifierProducerInterceptorSCALCb56bb98SCACCIntent();
    ic.controllers.add(intercept);
    ((Interceptor)intercept).setFcItfDelegate(content);
    Interface proxy = new NotifierProducerFcInItf(proxyForCompCtrl, "NotifierProducer", 
      new BasicInterfaceType("NotifierProducer", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierProducer", false, false, false), false, intercept);
    ic.interfaces.put("NotifierProducer", proxy);
    ((TinfiComponentInterceptor<NotifierProducer>)intercept).setFcItf(proxy);

    // Same wiring for NotifierConsumer, reusing the intercept and proxy variables.
    intercept = new NotifierConsumerInterceptorSCALCb56bb98SCACCIntent();
    ic.controllers.add(intercept);
    ((Interceptor)intercept).setFcItfDelegate(content);
    proxy = new NotifierConsumerFcInItf(proxyForCompCtrl, "NotifierConsumer", 
      new BasicInterfaceType("NotifierConsumer", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumer", false, false, false), false, intercept);
    ic.interfaces.put("NotifierConsumer", proxy);
    ((TinfiComponentInterceptor<NotifierConsumer>)intercept).setFcItf(proxy);

    // This must come after both interceptors are registered. It initializes the controllers in the
    // context, and for the consumer interceptor that includes finding the lifecycle controller and
    // building its handler map.
    initFcController(ic);

    return proxyForCompCtrl;
  }
}
