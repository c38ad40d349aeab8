/*
 * Manages intent handlers for a primitive by editing the per-method handler lists held by the
 * interceptor of each of its interfaces. At initialization it collects every interface whose
 * implementation is a TinfiComponentInterceptor, keyed by interface name, and fetches the
 * lifecycle and SCA content controllers. Every add and remove method first runs checkStopped; the
 * list methods do not. The add overloads differ only in how they pick methods: all of them, by
 * interface filter, by interface-and-method filter, by interface name, by a single method, or by
 * annotation.
 */
package bralara.generated;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * Intent handlers of a primitive, kept in the interceptors of its interfaces. They can be added
 * and removed only while the component is stopped.
 */
public class SCAIntentControllerImpl implements SCAIntentController, Controller
{
  /**
   * Follows the entry order of the initialization map; only names present here are known to the
   * name-based methods.
   */
  private final Map<String, TinfiComponentInterceptor<?>> interceptors =
      new LinkedHashMap<String, TinfiComponentInterceptor<?>>();
  private SCALifeCycleControllerImpl lc;
  private SCAExtendedContentController scacc;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    for (Map.Entry<String, Object> e : ic.interfaces.entrySet()) {
      if (e.getValue() instanceof ComponentInterface
          && ((ComponentInterface) e.getValue()).getFcItfImpl() instanceof TinfiComponentInterceptor) {
        interceptors.put(e.getKey(), (TinfiComponentInterceptor<?>) ((ComponentInterface) e.getValue()).getFcItfImpl());
      }
    }
    lc = (SCALifeCycleControllerImpl) TinfiComponentInterceptor.unwrap(ic.getInterface("lifecycle-controller"));
    scacc = (SCAExtendedContentController)
        TinfiComponentInterceptor.unwrap(ic.getInterface("/sca-content-controller"));
  }

  public void addFcIntentHandler(IntentHandler handler) throws IllegalLifeCycleException
  {
    // Accepts every method of every intercepted interface.
    addFcIntentHandler(handler, (Interface itf, Method m) -> true);
  }

  public void addFcIntentHandler(IntentHandler handler, InterfaceFilter filter) throws IllegalLifeCycleException
  {
    // The method is ignored, so an accepted interface gets the handler on all of its methods.
    addFcIntentHandler(handler, (Interface itf, Method m) -> filter.accept(itf));
  }

  public void addFcIntentHandler(IntentHandler handler, InterfaceMethodFilter filter) throws IllegalLifeCycleException
  {
    checkStopped();
    for (TinfiComponentInterceptor<?> interceptor : interceptors.values()) {
      for (Map.Entry<Method, List<IntentHandler>> e : interceptor.getIntentHandlersMap().entrySet()) {
        if (filter.accept(interceptor.getFcItf(), e.getKey())) {
          // There is no duplicate check, so adding the same handler twice puts it in a method's
          // list twice.
          e.getValue().add(handler);
        }
      }
    }
  }

  public void addFcIntentHandler(IntentHandler handler, String itfName)
      throws NoSuchInterfaceException, IllegalLifeCycleException
  {
    checkStopped();
    for (List<IntentHandler> handlers : interceptor(itfName).getIntentHandlersMap().values()) {
      handlers.add(handler);
    }
  }

  public void addFcIntentHandler(IntentHandler handler, String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException
  {
    checkStopped();
    // handlers throws NoSuchMethodException when the interceptor has no list for the method.
    handlers(itfName, method).add(handler);
  }

  /** Adds the handler to the methods of itfName annotated with annotationType, on the interface or the content class. */
  public <T extends Annotation> void addFcIntentHandler(IntentHandler handler, Class<T> annotationType,
      String itfName) throws IllegalLifeCycleException
  {
    checkStopped();
    TinfiComponentInterceptor<?> interceptor = interceptors.get(itfName);
    // Unlike the other name-based methods, an unknown interface name is ignored here instead of
    // throwing.
    if (interceptor == null) {
      return;
    }
    for (Map.Entry<Method, List<IntentHandler>> e : interceptor.getIntentHandlersMap().entrySet()) {
      Method m = e.getKey();
      boolean annotated = m.isAnnotationPresent(annotationType);
      try {
        // Also checks the content class's public method with the same name and parameter types, so
        // an annotation placed on the implementation counts too.
        annotated |= scacc.getFcContentClass().getMethod(m.getName(), m.getParameterTypes())
            .isAnnotationPresent(annotationType);
      } catch (NoSuchMethodException ignored) {
        // the content does not implement this method itself
      }
      if (annotated) {
        e.getValue().add(handler);
      }
    }
  }

  /** The handlers of every method of itfName, each once. */
  public List<IntentHandler> listFcIntentHandler(String itfName) throws NoSuchInterfaceException
  {
    List<IntentHandler> list = new ArrayList<IntentHandler>();
    for (List<IntentHandler> handlers : interceptor(itfName).getIntentHandlersMap().values()) {
      for (IntentHandler h : handlers) {
        // contains compares with equals, so a handler set on several methods is listed once, in
        // order of first appearance.
        if (!list.contains(h)) {
          list.add(h);
        }
      }
    }
    return list;
  }

  public List<IntentHandler> listFcIntentHandler(String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException
  {
    // Returns a copy, so changing it does not change the interceptor's list.
    return new ArrayList<IntentHandler>(handlers(itfName, method));
  }

  public void removeFcIntentHandler(IntentHandler handler) throws IllegalLifeCycleException
  {
    checkStopped();
    for (TinfiComponentInterceptor<?> interceptor : interceptors.values()) {
      removeFrom(interceptor, handler);
    }
  }

  public void removeFcIntentHandler(IntentHandler handler, String itfName)
      throws NoSuchInterfaceException, IllegalLifeCycleException
  {
    checkStopped();
    removeFrom(interceptor(itfName), handler);
  }

  public void removeFcIntentHandler(IntentHandler handler, String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException
  {
    checkStopped();
    handlers(itfName, method).remove(handler);
  }

  private static void removeFrom(TinfiComponentInterceptor<?> interceptor, IntentHandler handler)
  {
    for (List<IntentHandler> handlers : interceptor.getIntentHandlersMap().values()) {
      // List.remove drops only the first equal occurrence in each method's list, so a handler
      // added twice to one method stays there once.
      handlers.remove(handler);
    }
  }

  private TinfiComponentInterceptor<?> interceptor(String itfName) throws NoSuchInterfaceException
  {
    TinfiComponentInterceptor<?> interceptor = interceptors.get(itfName);
    if (interceptor == null) {
      throw new NoSuchInterfaceException(itfName);
    }
    return interceptor;
  }

  private List<IntentHandler> handlers(String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException
  {
    // The Method object itself is the key into the interceptor's map.
    List<IntentHandler> handlers = interceptor(itfName).getIntentHandlersMap().get(method);
    if (handlers == null) {
      throw new NoSuchMethodException(method.getName());
    }
    return handlers;
  }

  private void checkStopped() throws IllegalLifeCycleException
  {
    // Same test as in the content controller: refused while the lifecycle controller's fcState is
    // 2.
    if (lc.fcState == 2) {
      throw new IllegalLifeCycleException("The component must be stopped");
    }
  }
}
