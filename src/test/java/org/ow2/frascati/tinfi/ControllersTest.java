/*
 * Exercises the SCA controllers of single components built by their factories. It covers the
 * property controller with its promoters, and the intent controller adding, listing and removing
 * handlers around service methods. It also covers the content controller creating, replacing and
 * injecting into the content instance, and the component context answering for its component. Each
 * test builds fresh components with newFcInstance, configures them while stopped, then starts
 * them. Several controller calls are refused once a component is started.
 */
package org.ow2.frascati.tinfi;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentHandlerFcInItf;
import org.ow2.frascati.tinfi.api.IntentHandlerInterceptorSCALCb56bb98SCACCIntent;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.ow2.frascati.tinfi.api.control.IllegalPromoterException;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.oasis.RequestContextImpl;
import org.ow2.frascati.tinfi.vaudaux.callback.NotifierImpl;
import org.ow2.frascati.tinfi.vaudaux.callback.NotifierImplFCscaPrimitiveFC5d881aac;
import org.ow2.frascati.tinfi.vaudaux.callback.NotifierProducer;
import org.ow2.frascati.tinfi.vaudaux.callback.clients.ClientProducer;
import org.ow2.frascati.tinfi.vaudaux.callback.clients.ClientProducerFCscaPrimitiveFC86fe4ec6;
import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.ServiceReference;

import bralara.generated.scaPrimitive;

class ControllersTest
{
  @Test
  void propertyControllerKeepsValuesAndPushesThemIntoTheContent() throws Exception
  {
    Component p = new ClientProducerFCscaPrimitiveFC86fe4ec6().newFcInstance();
    // The property controller lists "dn" and "message" as properties, while "notifier" is a
    // reference, so it is not a property.
    SCAPropertyController pc = (SCAPropertyController) p.getFcInterface("sca-property-controller");
    assertTrue(pc.isDeclared("message"));
    assertFalse(pc.hasBeenSet("message"));
    assertEquals(Set.of("dn", "message"), Set.of(pc.getPropertyNames()));
    assertFalse(pc.containsPropertyName("notifier"));
    pc.setValue("message", "Hi");
    assertTrue(pc.hasBeenSet("message"));
    assertEquals("Hi", pc.getValue("message"));
    // setValue pushes the value into the content's field right away, so the content instance
    // already exists before any start.
    assertEquals("Hi", ((ClientProducer) content(p).getFcContent()).message);
    assertEquals(String.class, pc.getType("message"));
    // setType replaces the declared type, here widening String to Object.
    pc.setType("message", Object.class);
    assertEquals(Object.class, pc.getType("message"));
    // An undeclared name is rejected instead of being added as a new property.
    assertThrows(IllegalArgumentException.class, () -> pc.setValue("nothing", 1));
  }

  @Test
  void promoterTakesOverAndACycleIsRefused() throws Exception
  {
    Component a = new ClientProducerFCscaPrimitiveFC86fe4ec6().newFcInstance();
    Component b = new ClientProducerFCscaPrimitiveFC86fe4ec6().newFcInstance();
    Fractal.getNameController(a).setFcName("a");
    SCAPropertyController pa = (SCAPropertyController) a.getFcInterface("sca-property-controller");
    SCAPropertyController pb = (SCAPropertyController) b.getFcInterface("sca-property-controller");
    pb.setValue("message", "local");
    pb.setPromoter("message", pa);
    // Once b is promoted by a, b's setValue is stored by a, so a reads "promoted" while b's
    // content keeps "local".
    pb.setValue("message", "promoted");
    assertEquals("promoted", pa.getValue("message"));
    assertEquals("local", ((ClientProducer) content(b).getFcContent()).message);
    // Making b promote a would form the cycle a to b to a, so it is refused with message "a" and a
    // keeps its value.
    IllegalPromoterException e = assertThrows(IllegalPromoterException.class, () -> pa.setPromoter("message", pb));
    assertEquals("a", e.getMessage());
    assertEquals("promoted", pa.getValue("message"));
    pb.removePromoter("message");
    // Removing the promoter makes b answer with its own stored value again.
    assertEquals("local", pb.getValue("message"));
  }

  @Retention(RetentionPolicy.RUNTIME)
  @interface Marked {}

  public static class MarkedScope extends ScopeRequestImpl
  {
    @Marked
    public Object getContent(long d)
    {
      return super.getContent(d);
    }
  }

  @Test
  void intentHandlersAreAddedListedAndRemovedInEachForm() throws Exception
  {
    Component p = new ScopeRequestImplFCscaPrimitiveFC17aac164().newFcInstance();
    // Binds client "c" back to the component's own server "s", so calls made through c re-enter s
    // and pass its interceptors too.
    Fractal.getBindingController(p).bindFc("c", p.getFcInterface("s"));
    SCAIntentController ic = (SCAIntentController) p.getFcInterface("sca-intent-controller");
    ScopeItf s = (ScopeItf) p.getFcInterface("s");
    Method getContent = ScopeItf.class.getMethod("getContent", long.class);
    List<String> seen = new ArrayList<String>();
    // Records each call as interface.method[arguments], then lets it continue.
    IntentHandler h = ijp -> {
      seen.add(ijp.getInterface().getFcItfName() + "." + ijp.getMethod().getName() + Arrays.toString(ijp.getArguments()));
      return ijp.proceed();
    };

    // The first form targets one method of one interface: s.getContent has h, s.loop has none.
    ic.addFcIntentHandler(h, "s", getContent);
    assertEquals(List.of(h), ic.listFcIntentHandler("s", getContent));
    assertEquals(List.of(), ic.listFcIntentHandler("s", ScopeItf.class.getMethod("loop")));
    ic.addFcIntentHandler(h, itf -> itf.getFcItfName().equals("c"));
    ic.addFcIntentHandler(h, (itf, m) -> m.getName().equals("loop"));
    assertEquals(List.of(h), ic.listFcIntentHandler("c"));
    Fractal.getLifeCycleController(p).startFc();
    // Both adding and removing handlers need the component stopped.
    assertThrows(IllegalLifeCycleException.class, () -> ic.addFcIntentHandler(h));
    assertThrows(IllegalLifeCycleException.class, () -> ic.removeFcIntentHandler(h));
    s.loop();
    // Worked trace: s.loop is recorded first, then it makes three getContent(0) calls. Each call
    // passes c and then s, giving the c/s pairs.
    assertEquals(List.of("s.loop[]", "c.getContent[0]", "s.getContent[0]", "c.getContent[0]", "s.getContent[0]",
        "c.getContent[0]", "s.getContent[0]"), seen);

    Fractal.getLifeCycleController(p).stopFc();
    ic.removeFcIntentHandler(h, "c");
    ic.removeFcIntentHandler(h, "s", getContent);
    seen.clear();
    Fractal.getLifeCycleController(p).startFc();
    s.loop();
    assertEquals(List.of("s.loop[]"), seen);

    Fractal.getLifeCycleController(p).stopFc();
    // The no-argument form removes h from every place it is still attached.
    ic.removeFcIntentHandler(h);
    // The content class is replaced while stopped; loop still makes three getContent calls.
    content(p).setFcContentClass(MarkedScope.class);
    // Only methods of s whose content implementation carries @Marked get h. Here that is
    // getContent, so neither loop nor calls through c are recorded.
    ic.addFcIntentHandler(h, Marked.class, "s");
    seen.clear();
    Fractal.getLifeCycleController(p).startFc();
    s.loop();
    assertEquals(List.of("s.getContent[0]", "s.getContent[0]", "s.getContent[0]"), seen);
  }

  @Test
  void intentControllerRefusesUnknownNames() throws Exception
  {
    Component p = new ScopeRequestImplFCscaPrimitiveFC17aac164().newFcInstance();
    SCAIntentController ic = (SCAIntentController) p.getFcInterface("sca-intent-controller");
    // A pass-through handler, since only the name and method checks are under test.
    IntentHandler h = IntentJoinPoint::proceed;
    // Unknown interface names give NoSuchInterfaceException. Methods absent from the interface
    // give NoSuchMethodException, on both add and remove.
    assertThrows(NoSuchInterfaceException.class, () -> ic.addFcIntentHandler(h, "nothing"));
    assertThrows(NoSuchInterfaceException.class, () -> ic.listFcIntentHandler("nothing"));
    assertThrows(NoSuchMethodException.class, () -> ic.addFcIntentHandler(h, "s", Object.class.getMethod("toString")));
    assertThrows(NoSuchMethodException.class, () -> ic.removeFcIntentHandler(h, "s", Object.class.getMethod("toString")));
  }

  @Test
  void contentControllerMakesSetsAndFeedsTheContent() throws Exception
  {
    Component n = new NotifierImplFCscaPrimitiveFC5d881aac().newFcInstance();
    SCAExtendedContentController cc = content(n);
    assertEquals(NotifierImpl.class, cc.getFcContentClass());
    NotifierImpl first = (NotifierImpl) cc.getFcContent();
    // Two calls return one instance, and its context field was injected with the component's
    // context interface.
    assertSame(first, cc.getFcContent());
    assertSame(n.getFcInterface("sca-component-controller"), first.context);
    // An object not of the content class is refused.
    assertThrows(ContentInstantiationException.class, () -> cc.setFcContent("not a notifier"));
    NotifierImpl mine = new NotifierImpl();
    cc.setFcContent(mine);
    assertSame(mine, cc.getFcContent());
    Fractal.getLifeCycleController(n).startFc();
    // After start, neither the content instance nor its class can be replaced.
    assertThrows(IllegalLifeCycleException.class, () -> cc.setFcContent(new NotifierImpl()));
    assertThrows(IllegalLifeCycleException.class, () -> cc.setFcContentClass(NotifierImpl.class));

    Component p = new ScopeRequestImplFCscaPrimitiveFC17aac164().newFcInstance();
    SCAExtendedContentController pcc = content(p);
    ScopeRequestImpl held = new ScopeRequestImpl();
    pcc.setFcContent(held);
    ServiceReference<ScopeItf> self = context(p).createSelfReference(ScopeItf.class);
    pcc.setReferenceValue("c", self);
    // setReferenceValue stores the reference's service in the field; unsetReferenceValue clears it
    // to null.
    assertSame(self.getService(), held.c);
    pcc.unsetReferenceValue("c");
    assertNull(held.c);
    // This content declares no properties, and "c" is a reference, so setting it as a property
    // throws.
    assertEquals(0, pcc.getPropertyNames().length);
    assertFalse(pcc.containsPropertyName("c"));
    assertThrows(IllegalArgumentException.class, () -> pcc.setPropertyValue("c", null));

    SCAExtendedContentController producer = content(new ClientProducerFCscaPrimitiveFC86fe4ec6().newFcInstance());
    assertEquals(String.class, producer.getPropertyType("dn"));
    // For the reference "notifier" the property type is null rather than an exception.
    assertNull(producer.getPropertyType("notifier"));

    assertNull(pcc.getRequestContext());
    pcc.setRequestContext(new RequestContextImpl("s", null, null));
    assertEquals("s", pcc.getRequestContext().getServiceName());
    pcc.releaseFcContent(held, false);
    assertNull(pcc.getRequestContext());
  }

  @Test
  void componentContextAnswersForTheComponent() throws Exception
  {
    Component n = new NotifierImplFCscaPrimitiveFC5d881aac().newFcInstance();
    Component p = new ClientProducerFCscaPrimitiveFC86fe4ec6().newFcInstance();
    Fractal.getNameController(p).setFcName("producer");
    ComponentContext cx = context(p);
    // The URI is the name given through the name controller.
    assertEquals("producer", cx.getURI());
    // An unbound reference has no service to hand out.
    assertThrows(IllegalArgumentException.class, () -> cx.getService(NotifierProducer.class, "notifier"));
    Object server = n.getFcInterface("NotifierProducer");
    Fractal.getBindingController(p).bindFc("notifier", server);
    assertNotNull(cx.getService(NotifierProducer.class, "notifier"));
    // With one binding, the plural lookups each hold exactly one entry.
    assertEquals(1, cx.getServices(NotifierProducer.class, "notifier").size());
    assertNotNull(cx.getServiceReference(NotifierProducer.class, "notifier").getService());
    assertEquals(1, cx.getServiceReferences(NotifierProducer.class, "notifier").size());
    assertThrows(IllegalArgumentException.class, () -> cx.getService(NotifierProducer.class, "nothing"));

    Fractal.getLifeCycleController(n).startFc();
    ServiceReference<NotifierProducer> ref = context(n).createSelfReference(NotifierProducer.class);
    assertEquals(NotifierProducer.class, ref.getBusinessInterface());
    ref.getService().sendMessage("nobody", "Hi");
    // Naming a service the component does not serve is refused.
    assertThrows(IllegalArgumentException.class,
        () -> context(n).createSelfReference(NotifierProducer.class, "NotifierConsumer"));
    assertEquals(NotifierProducer.class, cx.cast(server).getBusinessInterface());
    // Casting an existing reference returns that same reference.
    assertSame(ref, cx.cast(ref));
    assertThrows(IllegalArgumentException.class, () -> cx.createSelfReference(NotifierProducer.class));

    ((SCAPropertyController) p.getFcInterface("sca-property-controller")).setValue("message", "Hi");
    assertEquals("Hi", cx.getProperty(String.class, "message"));
    assertThrows(IllegalArgumentException.class, () -> cx.getProperty(String.class, "nothing"));

    List<String> names = new ArrayList<String>();
    SCAIntentController ic = (SCAIntentController) n.getFcInterface("sca-intent-controller");
    Fractal.getLifeCycleController(n).stopFc();
    // Added while n is stopped. It reads the request context during the call to record which
    // service was entered.
    ic.addFcIntentHandler(ijp -> {
      names.add(context(n).getRequestContext().getServiceName());
      return ijp.proceed();
    }, "NotifierProducer");
    Fractal.getLifeCycleController(n).startFc();
    Fractal.getLifeCycleController(p).startFc();
    ((Runnable) p.getFcInterface("Runnable")).run();
    assertEquals(List.of("NotifierProducer"), names);
    assertNull(context(n).getRequestContext());
  }

  /** A handler that marks the result of the call it runs around. */
  public static class Tracer implements IntentHandler
  {
    /**
     * Result is "traced " plus the simple class name of what the wrapped call returned.
     */
    public Object invoke(IntentJoinPoint ijp) throws Throwable
    {
      return "traced " + ijp.proceed().getClass().getSimpleName();
    }
  }

  /** A primitive serving "h" as an IntentHandler, made the way the project's factories make theirs. */
  static class TracerFactory extends scaPrimitive
  {
    /**
     * Builds a primitive serving "h" with Tracer as content. The interceptor sits between the "h"
     * proxy and the content, and initFcController runs only after the interface is added.
     */
    Component newFcInstance() throws Exception
    {
      InterfaceType h = new BasicInterfaceType("h", IntentHandler.class.getName(), false, false, false);
      InitializationContext ic = newFcInitializationContext(null);
      ic.content = Tracer.class;
      ic.type = new BasicComponentType(withFcControlTypes(h));
      // The component reference is read from the initialization context's interfaces, filled in by
      // newFcInitializationContext.
      Component comp = (Component) ic.interfaces.get("component");
      IntentHandlerInterceptorSCALCb56bb98SCACCIntent intercept = new IntentHandlerInterceptorSCALCb56bb98SCACCIntent();
      addFcInterface(ic, new IntentHandlerFcInItf(comp, "h", h, false, intercept), intercept);
      initFcController(ic);
      return comp;
    }
  }

  @Test
  void componentServingIntentHandlerRunsAroundAnotherComponent() throws Exception
  {
    Component tracer = new TracerFactory().newFcInstance();
    Component p = new ScopeRequestImplFCscaPrimitiveFC17aac164().newFcInstance();
    SCAIntentController ic = (SCAIntentController) p.getFcInterface("sca-intent-controller");
    // The handler is another component's server interface, so that component must be started too
    // before p's calls pass through it.
    ic.addFcIntentHandler((IntentHandler) tracer.getFcInterface("h"), "s");
    Fractal.getLifeCycleController(tracer).startFc();
    Fractal.getLifeCycleController(p).startFc();
    // getContent(0) returns the ScopeRequestImpl content, so the tracer yields "traced
    // ScopeRequestImpl".
    assertEquals("traced ScopeRequestImpl", ((ScopeItf) p.getFcInterface("s")).getContent(0));
  }

  private static SCAExtendedContentController content(Component c) throws NoSuchInterfaceException
  {
    return (SCAExtendedContentController) c.getFcInterface("/sca-content-controller");
  }

  private static ComponentContext context(Component c)
  {
    try {
      return (ComponentContext) c.getFcInterface("sca-component-controller");
    } catch (NoSuchInterfaceException e) {
      throw new AssertionError(e);
    }
  }
}
