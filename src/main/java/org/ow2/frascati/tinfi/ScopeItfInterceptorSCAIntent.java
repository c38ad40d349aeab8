/*
 * Intercepts ScopeItf calls. Each method looks up the intent handlers registered for its entry in
 * METHODS. With none it calls the inherited impl directly; otherwise it runs the call through a
 * new IntentJoinPointImpl. Unlike the conversation interceptor, it keeps no invocation counter and
 * fetches no per-request target, so impl is used as is. initFcController, or clone for copies,
 * fills the handler map and must run before any call.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;

import org.objectweb.fractal.julia.Interceptor;

public class ScopeItfInterceptorSCAIntent extends TinfiComponentInterceptor<ScopeItf> implements ScopeItf,Interceptor
{
  public ScopeItfInterceptorSCAIntent()
  {
  }

    /**
     * Called only by clone, so the copy forwards to the original's delegate.
     */
    private ScopeItfInterceptorSCAIntent(Object delegate)
  {
    setFcItfDelegate(delegate);
  }


    @Override
  public void initFcController(org.objectweb.fractal.julia.InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
  {
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }

    /**
     * The copy keeps the delegate and gets initIntentHandlersMap called on it, as the original
     * does in initFcController.
     */
    @Override
  public Object clone()
  {
    ScopeItfInterceptorSCAIntent clone = new ScopeItfInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  /**
   * Indexed 0 getContent(long), 1 loop, 2 run; each method reads its handlers with a fixed index
   * into this array.
   */
  private static Method[] METHODS;
  static
  {
    try
    {
        METHODS = new Method[] {ScopeItf.class.getMethod("getContent", new Class[] {long.class}), ScopeItf.class.getMethod("loop", new Class[] {}), ScopeItf.class.getMethod("run", new Class[] {})};
    }
    catch (NoSuchMethodException e)
    {
      throw new TinfiRuntimeException(e);
    }
  }

  public java.lang.Object[] loop()
  {
    java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> $_intentHandlers = intentHandlersMap.get(METHODS[1]);
    try
    {
      if ($_intentHandlers.size() == 0)
      {
          return impl.loop();
      }
      org.objectweb.fractal.api.Interface $_servItf = getFcItf();
      org.ow2.frascati.tinfi.api.IntentJoinPoint $_intentJoinPoint = new org.ow2.frascati.tinfi.IntentJoinPointImpl<ScopeItf>();
      ((org.ow2.frascati.tinfi.IntentJoinPointImpl)$_intentJoinPoint).init($_intentHandlers, fcComp, $_servItf, impl, METHODS[1], new Object[] {});
      // proceed returns Object, so loop casts the result back to Object[]; a result of any other
      // type fails with ClassCastException.
      return (java.lang.Object[])$_intentJoinPoint.proceed();
    }
    catch (Throwable $_t)
    {
      // Runtime exceptions are rethrown unchanged. Any other Throwable, Errors included, is
      // wrapped in TinfiRuntimeException, since ScopeItf declares no checked exceptions.
      if ($_t instanceof RuntimeException)
      {
          throw (RuntimeException)$_t;
      }
      throw new TinfiRuntimeException($_t);
    }
  }

  /**
   * d is boxed to a Long in the argument array given to the joinpoint.
   */
  public Object getContent(long d)
  {
    java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> $_intentHandlers = intentHandlersMap.get(METHODS[0]);
    try
    {
      if ($_intentHandlers.size() == 0)
      {
          return impl.getContent(d);
      }
      org.objectweb.fractal.api.Interface $_servItf = getFcItf();
      org.ow2.frascati.tinfi.api.IntentJoinPoint $_intentJoinPoint = new org.ow2.frascati.tinfi.IntentJoinPointImpl<ScopeItf>();
      ((org.ow2.frascati.tinfi.IntentJoinPointImpl)$_intentJoinPoint).init($_intentHandlers, fcComp, $_servItf, impl, METHODS[0], new Object[] {d});
      return $_intentJoinPoint.proceed();
    }
    catch (Throwable $_t)
    {
      if ($_t instanceof RuntimeException)
      {
          throw (RuntimeException)$_t;
      }
      throw new TinfiRuntimeException($_t);
    }
  }

  /**
   * Void variant: with handlers present, the value proceed returns is discarded.
   */
  public void run()
  {
    java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> $_intentHandlers = intentHandlersMap.get(METHODS[2]);
    try
    {
      if ($_intentHandlers.size() == 0)
      {
          impl.run();
          return;
      }
      org.objectweb.fractal.api.Interface $_servItf = getFcItf();
      org.ow2.frascati.tinfi.api.IntentJoinPoint $_intentJoinPoint = new org.ow2.frascati.tinfi.IntentJoinPointImpl<ScopeItf>();
      ((org.ow2.frascati.tinfi.IntentJoinPointImpl)$_intentJoinPoint).init($_intentHandlers, fcComp, $_servItf, impl, METHODS[2], new Object[] {});
      $_intentJoinPoint.proceed();
      return;
    }
    catch (Throwable $_t)
    {
      if ($_t instanceof RuntimeException)
      {
          throw (RuntimeException)$_t;
      }
      throw new TinfiRuntimeException($_t);
    }
  }

}
