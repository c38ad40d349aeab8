/*
 * Intercepts calls on an SCABasicIntentController interface so that intent handlers can be woven
 * around the intent-management operations themselves. The static METHODS table holds one
 * reflective Method per operation, and initFcController and clone both hand that table to
 * initIntentHandlersMap so that intentHandlersMap holds an entry for each Method. Each operation
 * looks up the handler list stored under its own METHODS slot: an empty list means a direct call
 * on impl, otherwise the arguments are packed into an IntentJoinPointImpl with the handlers, the
 * owning component, this interface, impl and the Method, and the result of proceed is returned. In
 * every operation the declared checked exceptions and runtime exceptions are rethrown as they are,
 * and any other Throwable is wrapped in TinfiRuntimeException.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;

/**
 * Interceptor for the {@link SCABasicIntentController} Fractal interface.
 * Calls go straight to the delegate when no intent handler is registered for
 * the method, otherwise through an intent join point.
 */
public class SCABasicIntentControllerInterceptorSCAIntent extends TinfiComponentInterceptor<SCABasicIntentController>
  implements SCABasicIntentController, Interceptor
{


  /**
   * Slots: 0 add(IntentHandler), 1 add with InterfaceFilter, 2 add with InterfaceMethodFilter, 3
   * add with String, 4 add with String and Method, 5 list with String, 6 list with String and
   * Method, 7 remove(IntentHandler), 8 remove with String, 9 remove with String and Method. Each
   * operation below hard-codes its slot, so reordering this array without changing those indexes
   * would send a call's handler lookup and join point to the wrong Method.
   */
  private static Method[] METHODS;
  static {
    try {
      METHODS = new Method[]{
          SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class[]{
            IntentHandler.class
          }),
          SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class[]{
            IntentHandler.class, InterfaceFilter.class
          }),
          SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class[]{
            IntentHandler.class, InterfaceMethodFilter.class
          }),
          SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class[]{
            IntentHandler.class, String.class
          }),
          SCABasicIntentController.class.getMethod("addFcIntentHandler", new Class[]{
            IntentHandler.class, String.class, Method.class
          }),
          SCABasicIntentController.class.getMethod("listFcIntentHandler", new Class[]{
            String.class
          }),
          SCABasicIntentController.class.getMethod("listFcIntentHandler", new Class[]{
            String.class, Method.class
          }),
          SCABasicIntentController.class.getMethod("removeFcIntentHandler", new Class[]{
            IntentHandler.class
          }),
          SCABasicIntentController.class.getMethod("removeFcIntentHandler", new Class[]{
            IntentHandler.class, String.class
          }),
          SCABasicIntentController.class.getMethod("removeFcIntentHandler", new Class[]{
            IntentHandler.class, String.class, Method.class
          })
        };
    } catch (NoSuchMethodException e) {
      // getMethod fails if the interface lacks one of the listed signatures; wrapping that in an
      // unchecked exception makes class initialization fail, so the interceptor never runs with a
      // partial table.
      throw new TinfiRuntimeException(e);
    }
  }

  /**
   * Creates an interceptor with no delegate; the handler map gets its entries in initFcController.
   */
  public SCABasicIntentControllerInterceptorSCAIntent () {
  }

  /**
   * Used by clone so that the copy starts with the same delegate as the original.
   */
  private SCABasicIntentControllerInterceptorSCAIntent (final Object delegate) {
    setFcItfDelegate(delegate);
  }

  public void initFcController (final InitializationContext ic)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    // Superclass initialization runs first, then the map is given an entry for every METHODS key,
    // which the operations rely on because they call size() on the looked-up list without a null
    // check.
    super.initFcController(ic);
    this.initIntentHandlersMap(METHODS);
  }

  public Object clone () {
    final SCABasicIntentControllerInterceptorSCAIntent clone = new SCABasicIntentControllerInterceptorSCAIntent(getFcItfDelegate());
    this.initFcClone(clone);
    // Gives the clone's map an entry for each METHODS key as well, for the same reason as in
    // initFcController.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void addFcIntentHandler(final IntentHandler intentHandler, final String itfName, final Method method) throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException {
    // Slot 4 is add(IntentHandler, String, Method). If the map has no entry here, the size() call
    // below throws a NullPointerException inside the try, and the catch rethrows it unchanged.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[4]);
    try {
      // Fast path: with no registered handlers the call goes straight to impl and no join point
      // object is created.
      if(handlers.size() == 0) {
        this.impl.addFcIntentHandler(intentHandler, itfName, method);
      } else {
        final Interface itf = this.getFcItf();
        // A fresh join point per call holds the handler list, component, interface, target, Method
        // and arguments; for example addFcIntentHandler(h, "svc", m) is described by METHODS[4]
        // and the array {h, "svc", m}.
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[4], new Object[]{intentHandler, itfName, method});
        // The value returned by proceed is ignored because this operation is void.
        ijp.proceed();
        return;
      }
    } catch(final Throwable t) {
      if(t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException)t;
      }
      if(t instanceof NoSuchMethodException) {
        throw (NoSuchMethodException)t;
      }
      if(t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      // Anything not matched above, including an Error such as OutOfMemoryError or an undeclared
      // checked exception raised inside the handler chain, leaves wrapped in
      // TinfiRuntimeException.
      throw new TinfiRuntimeException(t);
    }
  }

  public void addFcIntentHandler(final IntentHandler intentHandler, final String itfName) throws NoSuchInterfaceException, IllegalLifeCycleException {
    // Slot 3 is add(IntentHandler, String); same direct-or-join-point choice as above, with two
    // arguments in the array.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[3]);
    try {
      if(handlers.size() == 0) {
        this.impl.addFcIntentHandler(intentHandler, itfName);
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[3], new Object[]{intentHandler, itfName});
        ijp.proceed();
        return;
      }
    } catch(final Throwable t) {
      if(t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException)t;
      }
      if(t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  public void removeFcIntentHandler(final IntentHandler intentHandler, final String itfName) throws NoSuchInterfaceException, IllegalLifeCycleException {
    // Slot 8 is remove(IntentHandler, String).
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[8]);
    try {
      if(handlers.size() == 0) {
        this.impl.removeFcIntentHandler(intentHandler, itfName);
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[8], new Object[]{intentHandler, itfName});
        ijp.proceed();
        return;
      }
    } catch(final Throwable t) {
      if(t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException)t;
      }
      if(t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  public void removeFcIntentHandler(final IntentHandler intentHandler) throws IllegalLifeCycleException {
    // Slot 7 is remove(IntentHandler). Only IllegalLifeCycleException is declared, so any other
    // checked exception reaching the catch is wrapped.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[7]);
    try {
      if(handlers.size() == 0) {
        this.impl.removeFcIntentHandler(intentHandler);
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[7], new Object[]{intentHandler});
        ijp.proceed();
        return;
      }
    } catch(final Throwable t) {
      if(t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  public List<IntentHandler> listFcIntentHandler(final String itfName, final Method method) throws NoSuchInterfaceException, NoSuchMethodException {
    // Slot 6 is list(String, Method); unlike the void operations, the direct path returns impl's
    // list unchanged.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[6]);
    try {
      if(handlers.size() == 0) {
        final List<IntentHandler> ret = this.impl.listFcIntentHandler(itfName, method);
        return ret;
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[6], new Object[]{itfName, method});
        // Unchecked cast of whatever proceed yields. A non-list result raises ClassCastException,
        // which the catch rethrows as a RuntimeException, and a null result is returned as null.
        final List<IntentHandler> ret = (List<IntentHandler>)ijp.proceed();
        return ret;
      }
    } catch(final Throwable t) {
      if(t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException)t;
      }
      if(t instanceof NoSuchMethodException) {
        throw (NoSuchMethodException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  public void addFcIntentHandler(final IntentHandler intentHandler) throws IllegalLifeCycleException {
    // Slot 0 is add(IntentHandler), with a one-element argument array.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[0]);
    try {
      if(handlers.size() == 0) {
        this.impl.addFcIntentHandler(intentHandler);
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[0], new Object[]{intentHandler});
        ijp.proceed();
        return;
      }
    } catch(final Throwable t) {
      if(t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  public List<IntentHandler> listFcIntentHandler(final String itfName) throws NoSuchInterfaceException {
    // Slot 5 is list(String); the result is handled the same way as in the two-argument listing.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[5]);
    try {
      if(handlers.size() == 0) {
        final List<IntentHandler> ret = this.impl.listFcIntentHandler(itfName);
        return ret;
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[5], new Object[]{itfName});
        final List<IntentHandler> ret = (List<IntentHandler>)ijp.proceed();
        return ret;
      }
    } catch(final Throwable t) {
      if(t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  public void removeFcIntentHandler(final IntentHandler intentHandler, final String itfName, final Method method) throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException {
    // Slot 9 is remove(IntentHandler, String, Method), with the same exception narrowing as the
    // matching add in slot 4.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[9]);
    try {
      if(handlers.size() == 0) {
        this.impl.removeFcIntentHandler(intentHandler, itfName, method);
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[9], new Object[]{intentHandler, itfName, method});
        ijp.proceed();
        return;
      }
    } catch(final Throwable t) {
      if(t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException)t;
      }
      if(t instanceof NoSuchMethodException) {
        throw (NoSuchMethodException)t;
      }
      if(t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  public void addFcIntentHandler(final IntentHandler intentHandler, final InterfaceFilter interfaceFilter) throws IllegalLifeCycleException {
    // Slot 1 is add(IntentHandler, InterfaceFilter); the filter object is passed through untouched
    // in the argument array.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
    try {
      if(handlers.size() == 0) {
        this.impl.addFcIntentHandler(intentHandler, interfaceFilter);
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[1], new Object[]{intentHandler, interfaceFilter});
        ijp.proceed();
        return;
      }
    } catch(final Throwable t) {
      if(t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  public void addFcIntentHandler(final IntentHandler intentHandler, final InterfaceMethodFilter interfaceMethodFilter) throws IllegalLifeCycleException {
    // Slot 2 is add(IntentHandler, InterfaceMethodFilter), the last entry in METHODS.
    final List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[2]);
    try {
      if(handlers.size() == 0) {
        this.impl.addFcIntentHandler(intentHandler, interfaceMethodFilter);
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<SCABasicIntentController> ijp = new IntentJoinPointImpl<SCABasicIntentController>();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[2], new Object[]{intentHandler, interfaceMethodFilter});
        ijp.proceed();
        return;
      }
    } catch(final Throwable t) {
      if(t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException)t;
      }
      if(t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      throw new TinfiRuntimeException(t);
    }
  }
}
