/*
 * Wraps a content controller so that each of the sixteen controller methods it implements can run
 * through a list of intent handlers before the call reaches the delegate. A static table fixes one
 * reflective Method per operation. initFcController and clone build the per-instance handler map
 * from that table, and each forwarding method looks up its own entry by a fixed index. With no
 * handlers, the call goes straight to the inherited impl. Otherwise an IntentJoinPointImpl is
 * built from the handlers, the owning component, this interface, the delegate, the Method and the
 * boxed arguments, and proceed() is called on it. Checked exceptions named in a method's signature
 * and all RuntimeExceptions are rethrown as they are; anything else is wrapped in
 * TinfiRuntimeException.
 */
package org.ow2.frascati.tinfi.control.content;

import java.lang.reflect.Method;
import java.util.List;

import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;

/**
 * SCAExtendedContentController interface interceptor.
 * This interceptor runs the intent handlers registered for each method
 * before reaching the delegate.
 */
public class SCAExtendedContentControllerInterceptorSCAIntent extends TinfiComponentInterceptor<SCAExtendedContentController> implements SCAExtendedContentController, Interceptor 
{

  /** Controller Interface methods. */
  private static Method[] METHODS;

  /**
   * Method array initialisation.
   */
  static {

    // Each lookup names the exact parameter types. Renaming a method or changing its parameters in
    // the interface therefore makes getMethod fail here, when the class loads, instead of on the
    // first call.
    try {

      // Each entry's index is hard-wired into the matching method below: eagerInit reads
      // METHODS[8] and start reads METHODS[0]. The table does not follow the order of the methods
      // in this class, so inserting or moving an entry means updating every index after it.
      // releaseFcContent is looked up with Boolean.TYPE because its second parameter is the
      // primitive boolean, not Boolean.
      METHODS = new Method[] {
        // method[0]
        SCAExtendedContentController.class.getMethod("start"),
        // method[1]
        SCAExtendedContentController.class.getMethod("stop"),
        // method[2]
        SCAExtendedContentController.class.getMethod("getPropertyType",
                                                    new Class[] { java.lang.String.class }),
        // method[3]
        SCAExtendedContentController.class.getMethod("getRequestContext"),
        // method[4]
        SCAExtendedContentController.class.getMethod("containsPropertyName",
                                                    new Class[] { java.lang.String.class }),
        // method[5]
        SCAExtendedContentController.class.getMethod("getPropertyNames"),
        // method[6]
        SCAExtendedContentController.class.getMethod("releaseFcContent",
                                                    new Class[] { java.lang.Object.class, Boolean.TYPE }),
        // method[7]
        SCAExtendedContentController.class.getMethod("setRequestContext",
                                                    new Class[] { org.oasisopen.sca.RequestContext.class }),
        // method[8]
        SCAExtendedContentController.class.getMethod("eagerInit"),
        // method[9]
        SCAExtendedContentController.class.getMethod("setPropertyValue",
                                                    new Class[] { java.lang.String.class, java.lang.Object.class }),
        // method[10]
        SCAExtendedContentController.class.getMethod("setReferenceValue",
                                                    new Class[] { java.lang.String.class, org.oasisopen.sca.ServiceReference.class }),
        // method[11]
        SCAExtendedContentController.class.getMethod("unsetReferenceValue",
                                                    new Class[] { java.lang.String.class }),
        // method[12]
        SCAExtendedContentController.class.getMethod("setFcContentClass",
                                                    new Class[] { java.lang.Class.class }),
        // method[13]
        SCAExtendedContentController.class.getMethod("getFcContentClass"),
        // method[14]
        SCAExtendedContentController.class.getMethod("getFcContent"),
        // method[15]
        SCAExtendedContentController.class.getMethod("setFcContent",
                                                    new Class[] { java.lang.Object.class })
      };

    } catch (NoSuchMethodException e) {
      // A static initializer can throw only unchecked exceptions, so a missing method surfaces as
      // an ExceptionInInitializerError when the class is first initialised, and later uses of the
      // class fail as well.
      throw new TinfiRuntimeException(e);
    }
  }

  /**
   * Default constructor method.
   */
  public SCAExtendedContentControllerInterceptorSCAIntent() {
  }

  /**
   * Constructor method.
   *
   * @param impl
   *            implementation of the base interface.
   */
  private SCAExtendedContentControllerInterceptorSCAIntent(Object impl) {
    // Used only by clone, so the copy is built around the delegate that the original returns from
    // getFcItfDelegate.
    setFcItfDelegate(impl);
  }

  //
  // Interceptor interface methods
  // 

  /*
   * @see org.objectweb.fractal.julia.Interceptor#initFcController(org.objectweb.fractal.julia.InitializationContext)
   */
  public void initFcController(InitializationContext ic)
      throws org.objectweb.fractal.api.factory.InstantiationException
  {
    // The superclass is initialised first, and then the handler map is built with the entries of
    // METHODS as keys. Those are the same Method objects each forwarding method uses for its
    // lookup.
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }

  /*
   * @see java.lang.Object#clone()
   */
  @Override
  public Object clone() {
    SCAExtendedContentControllerInterceptorSCAIntent clone = new SCAExtendedContentControllerInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The copy's handler map is set up from METHODS after initFcClone, in the same way
    // initFcController sets it up for a fresh instance, so the copy answers lookups by the same
    // Method keys.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  //
  // Controller Interface methods
  //

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#eagerInit()
   */
  public void eagerInit() throws ContentInstantiationException {
    // handlers must not be null. If the map has no entry for this Method, size() throws a
    // NullPointerException, which the catch below rethrows unchanged because it is a
    // RuntimeException.
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[8]);
    try {
      // An empty list takes the direct path: the delegate is called and no join point is built.
      if (handlers.size() == 0) {
        impl.eagerInit();
      } else {
        Interface itf = getFcItf();
        // A fresh join point is created for each call, so whatever state proceed() tracks stays
        // local to this one invocation.
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        // The Method passed here must be the same entry used for the lookup, so the handlers see
        // the operation they were registered for. The empty array matches eagerInit having no
        // parameters.
        ijp.init(handlers, fcComp, itf, impl, METHODS[8],
                 new Object[] {  });
        ijp.proceed();
      }
    } catch (Throwable t) {
      // The declared ContentInstantiationException is rethrown as is, and then any unchecked
      // exception. Everything else, including Errors and checked exceptions the signature does not
      // allow, is wrapped in TinfiRuntimeException.
      if (t instanceof ContentInstantiationException) throw (ContentInstantiationException) t;
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#stop()
   */
  public void stop() throws ContentInstantiationException {
    // Keyed by METHODS[1]. The direct path, the join-point path and the exception handling are the
    // same as in eagerInit.
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      if (handlers.size() == 0) {
        impl.stop();
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[1],
                 new Object[] {  });
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof ContentInstantiationException) throw (ContentInstantiationException) t;
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getPropertyType(String)
   */
  public Class<?> getPropertyType(String arg0) {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      if (handlers.size() == 0) {
        Class<?> res = impl.getPropertyType(arg0);
        return res;
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[2],
                 new Object[] { arg0 });
        // If the chain returns something other than a Class, this cast throws ClassCastException,
        // which is unchecked and so is rethrown unchanged by the catch.
        Class<?> res = (Class<?>) ijp.proceed();
        return res;
      }
    } catch (Throwable t) {
      // getPropertyType declares no checked exception, so any checked exception raised along the
      // chain reaches the caller wrapped in TinfiRuntimeException.
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getRequestContext()
   */
  public RequestContext getRequestContext() {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
    try {
      if (handlers.size() == 0) {
        RequestContext res = impl.getRequestContext();
        return res;
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[3],
                 new Object[] {  });
        // A null result passes the cast and is returned as null. Any other type fails with
        // ClassCastException.
        RequestContext res = (RequestContext) ijp.proceed();
        return res;
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#releaseFcContent(java.lang.Object, boolean)
   */
  public void releaseFcContent(Object arg0, boolean arg1) {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[6]);
    try {
      if (handlers.size() == 0) {
        impl.releaseFcContent(arg0, arg1);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[6],
                 new Object[] { arg0, arg1 });
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#unsetReferenceValue(String)
   */
  public void unsetReferenceValue(String arg0) {
    // Index 11 belongs to unsetReferenceValue; index 10 is setReferenceValue. Swapping them would
    // run one operation's handlers for the other.
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[11]);
    try {
      if (handlers.size() == 0) {
        impl.unsetReferenceValue(arg0);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[11],
                 new Object[] { arg0 });
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getFcContent()
   */
  public Object getFcContent() throws ContentInstantiationException {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[14]);
    try {
      if (handlers.size() == 0) {
        Object res = impl.getFcContent();
        return res;
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[14],
                 new Object[] {  });
        // No cast is needed because getFcContent returns Object, and a null result is passed back
        // unchanged.
        Object res = ijp.proceed();
        return res;
      }
    } catch (Throwable t) {
      // ContentInstantiationException is the only checked exception getFcContent declares, so it
      // is the only checked one rethrown without wrapping.
      if (t instanceof ContentInstantiationException) throw (ContentInstantiationException) t;
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#containsPropertyName(String)
   */
  public boolean containsPropertyName(String arg0) {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
    try {
      if (handlers.size() == 0) {
        boolean res = impl.containsPropertyName(arg0);
        return res;
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[4],
                 new Object[] { arg0 });
        Object res = ijp.proceed();
        // A null result from the chain becomes false instead of failing on unboxing. For example,
        // Boolean.TRUE yields true and null yields false, while a non-Boolean result throws
        // ClassCastException and is rethrown by the catch.
        boolean ret = (res == null) ? false : ((Boolean) res).booleanValue();
        return ret;
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setFcContentClass(Class<?>)
   */
  public void setFcContentClass(Class<?> arg0) throws IllegalLifeCycleException, ContentInstantiationException {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[12]);
    try {
      if (handlers.size() == 0) {
        impl.setFcContentClass(arg0);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[12],
                 new Object[] { arg0 });
        ijp.proceed();
      }
    } catch (Throwable t) {
      // Both declared checked exceptions are passed through before the RuntimeException check, so
      // callers can still catch IllegalLifeCycleException whether it comes from a handler or from
      // the delegate.
      if (t instanceof IllegalLifeCycleException) throw (IllegalLifeCycleException) t;
      if (t instanceof ContentInstantiationException) throw (ContentInstantiationException) t;
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setFcContent(Object)
   */
  public void setFcContent(Object arg0) throws IllegalLifeCycleException, ContentInstantiationException {
    // Keyed by METHODS[15], next to the getter getFcContent at index 14. Mixing the two indices
    // would apply the getter's handlers to the setter.
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[15]);
    try {
      if (handlers.size() == 0) {
        impl.setFcContent(arg0);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[15],
                 new Object[] { arg0 });
        ijp.proceed();
      }
    } catch (Throwable t) {
      // Same unwrapping rules as setFcContentClass: the two declared checked exceptions first,
      // then unchecked ones, and anything else wrapped.
      if (t instanceof IllegalLifeCycleException) throw (IllegalLifeCycleException) t;
      if (t instanceof ContentInstantiationException) throw (ContentInstantiationException) t;
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getPropertyNames()
   */
  public String[] getPropertyNames() {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);
    try {
      if (handlers.size() == 0) {
        String[] res = impl.getPropertyNames();
        return res;
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[5],
                 new Object[] {  });
        // The array is returned exactly as proceed() produced it, including null, with no copy
        // made here.
        String[] res = (String[]) ijp.proceed();
        return res;
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setPropertyValue(String, Object)
   */
  public void setPropertyValue(String arg0, Object arg1) {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[9]);
    try {
      if (handlers.size() == 0) {
        impl.setPropertyValue(arg0, arg1);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        // arg1 may be any Object, including null, and goes into the argument array as given, after
        // the property name.
        ijp.init(handlers, fcComp, itf, impl, METHODS[9],
                 new Object[] { arg0, arg1 });
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setReferenceValue(String, ServiceReference<?>)
   */
  public void setReferenceValue(String arg0, ServiceReference<?> arg1) {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[10]);
    try {
      if (handlers.size() == 0) {
        impl.setReferenceValue(arg0, arg1);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        // The reference travels in the Object array with its wildcard type erased, so handlers
        // receive it as a plain Object in second position.
        ijp.init(handlers, fcComp, itf, impl, METHODS[10],
                 new Object[] { arg0, arg1 });
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#start()
   */
  public void start() throws ContentInstantiationException {
    // Keyed by METHODS[0]. Apart from the index, this is handled exactly like eagerInit, including
    // which exceptions are rethrown unwrapped.
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      if (handlers.size() == 0) {
        impl.start();
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[0],
                 new Object[] {  });
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof ContentInstantiationException) throw (ContentInstantiationException) t;
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setRequestContext(RequestContext)
   */
  public void setRequestContext(RequestContext arg0) {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[7]);
    try {
      if (handlers.size() == 0) {
        impl.setRequestContext(arg0);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        // The request context is the single element of the argument array, in the position the
        // Method at METHODS[7] gives to its one parameter.
        ijp.init(handlers, fcComp, itf, impl, METHODS[7],
                 new Object[] { arg0 });
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  /*
   * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getFcContentClass()
   */
  public Class<?> getFcContentClass() {
    // Keyed by METHODS[13], not 12, which belongs to setFcContentClass. Using the wrong index
    // would run the setter's handlers on this getter.
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[13]);
    try {
      if (handlers.size() == 0) {
        Class<?> res = impl.getFcContentClass();
        return res;
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<SCAExtendedContentController> ijp = new IntentJoinPointImpl<SCAExtendedContentController>();
        ijp.init(handlers, fcComp, itf, impl, METHODS[13],
                 new Object[] {  });
        // As with getPropertyType, a non-Class result from the chain fails this cast with a
        // ClassCastException that is rethrown unchanged.
        Class<?> res = (Class<?>) ijp.proceed();
        return res;
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }
}
