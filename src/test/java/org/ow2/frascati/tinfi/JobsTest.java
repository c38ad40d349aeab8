/*
 * Runs whole assemblies: a composite's naming, life cycle and exported interfaces, and a
 * producer-consumer callback observed through captured standard output. It also checks request and
 * conversation scopes, calls made before start, wrong bindings, and an intent handler wrapped
 * around a call. The run helper swaps System.out for a buffer while one Runnable runs. get turns
 * the checked lookup failure into an AssertionError so it fits inside lambdas.
 */
package org.ow2.frascati.tinfi;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.vaudaux.callback.Forge;
import org.ow2.frascati.tinfi.vaudaux.callback.NotifierImplFCscaPrimitiveFC5d881aac;

import bralara.generated.compositeFCdac2c382;

class JobsTest
{
  @Test
  void compositeNamesStartsAndServesItsInterfaces() throws Exception
  {
    Component c = new compositeFCdac2c382().newFcInstance();
    Fractal.getNameController(c).setFcName("optional");
    assertEquals("optional", Fractal.getNameController(c).getFcName());
    assertNotNull(c.getFcInterface("BazComponent"));
    assertNotNull(c.getFcInterface("BazComponent2"));
    assertNotNull(c.getFcInterface("FooComponent"));
    Fractal.getLifeCycleController(c).startFc();
    assertEquals("STARTED", Fractal.getLifeCycleController(c).getFcState());
    Fractal.getLifeCycleController(c).stopFc();
    assertEquals("STOPPED", Fractal.getLifeCycleController(c).getFcState());
    // Unknown interface names are refused even on a composite.
    assertThrows(NoSuchInterfaceException.class, () -> c.getFcInterface("nothing"));
  }

  private static String run(Runnable r)
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Autoflush makes each println reach the buffer before it is read.
    System.setOut(new PrintStream(buf, true));
    try {
      r.run();
    } finally {
      System.setOut(out);
    }
    return buf.toString();
  }

  @Test
  void consumerReceivesTheProducersMessage() throws Exception
  {
    Component c = new Forge().newFcInstance();
    Fractal.getLifeCycleController(c).startFc();
    String out = run(() -> {
      ((Runnable) get(c, "callbackConsumer")).run();
      ((Runnable) get(c, "callbackProducer")).run();
    });
    // trim drops the trailing line separator printed with the message.
    assertEquals("Message for cn=CallbackConsumer: Hello from CallbackProducer", out.trim());
  }

  @Test
  void noCallbackWithoutSubscriber() throws Exception
  {
    Component c = new Forge().newFcInstance();
    Fractal.getLifeCycleController(c).startFc();
    assertEquals("", run(() -> ((Runnable) get(c, "callbackProducer")).run()));
  }

  @Test
  void requestScope() throws Exception
  {
    Component c = new ScopeRequest().newFcInstance();
    Fractal.getLifeCycleController(c).startFc();
    ScopeItf s = (ScopeItf) c.getFcInterface("s");
    Object[] all = s.loop();
    // In request scope, all instances seen within one loop call are the same, while two separate
    // calls get different instances.
    assertSame(all[0], all[1]);
    assertSame(all[1], all[2]);
    assertNotSame(s.getContent(0), s.getContent(0));
  }

  @Test
  void conversationScope() throws Exception
  {
    Component c = new ScopeConversation().newFcInstance();
    Fractal.getLifeCycleController(c).startFc();
    ScopeConvItf r = (ScopeConvItf) c.getFcInterface("r");
    Object first = r.first(0);
    // In conversation scope, first opens a conversation that second and third reuse; calling first
    // again gives a new instance.
    assertSame(first, r.second());
    assertSame(first, r.third());
    assertNotSame(first, r.first(0));
  }

  @Test
  void callBeforeStartFails() throws Exception
  {
    Component c = new ScopeRequest().newFcInstance();
    ScopeItf s = (ScopeItf) c.getFcInterface("s");
    // A call through a server interface before startFc fails at run time.
    assertThrows(TinfiRuntimeException.class, () -> s.getContent(0));
  }

  @Test
  void wrongBindingIsRefused() throws Exception
  {
    Component p = new ScopeRequestImplFCscaPrimitiveFC17aac164().newFcInstance();
    Object notifier = new NotifierImplFCscaPrimitiveFC5d881aac().newFcInstance().getFcInterface("NotifierProducer");
    // A NotifierProducer server does not fit client "c", and an unknown client name gives
    // NoSuchInterfaceException.
    assertThrows(IllegalBindingException.class, () -> Fractal.getBindingController(p).bindFc("c", notifier));
    assertThrows(NoSuchInterfaceException.class, () -> Fractal.getBindingController(p).bindFc("nothing", notifier));
    // Failed binds leave "c" unbound.
    assertNull(Fractal.getBindingController(p).lookupFc("c"));
  }

  @Test
  void intentHandlerRunsAroundTheCall() throws Exception
  {
    Component p = new ScopeRequestImplFCscaPrimitiveFC17aac164().newFcInstance();
    Fractal.getBindingController(p).bindFc("c", p.getFcInterface("s"));
    SCAIntentController ic = (SCAIntentController) p.getFcInterface("sca-intent-controller");
    // Worked result for getContent: "around getContent ScopeRequestImpl", since the call returns
    // the content instance.
    IntentHandler h = ijp -> "around " + ijp.getMethod().getName() + " " + ijp.proceed().getClass().getSimpleName();
    ic.addFcIntentHandler(h, "s", ScopeItf.class.getMethod("getContent", long.class));
    Fractal.getLifeCycleController(p).startFc();
    assertEquals("around getContent ScopeRequestImpl", ((ScopeItf) p.getFcInterface("s")).getContent(0));
  }

  private static Object get(Component c, String name)
  {
    try {
      return c.getFcInterface(name);
    } catch (NoSuchInterfaceException e) {
      throw new AssertionError(e);
    }
  }
}
