/*
 * Intercepts every ScopeConvItf call on a component. It counts the call on the lifecycle
 * controller and fetches the current target through the request context under the name "r". It
 * then runs the call either directly or through the intent handlers registered for that method,
 * releases the target and uncounts the call. initFcController must run before any business call,
 * since it resolves _lc and fills the handler map keyed by the entries of METHODS. All five
 * business methods follow this sequence and differ only in the METHODS index and the flag passed
 * to releaseContent.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;

import bralara.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.julia.Interceptor;

public class ScopeConvItfInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<ScopeConvItf> implements ScopeConvItf,Interceptor
{
  /**
   * Public no-argument constructor; _lc and the handler map stay unset until initFcController
   * runs.
   */
  public ScopeConvItfInterceptorSCALCb56bb98SCACCIntent()
  {
  }

    /**
     * Private and called only by clone, so the copy forwards to the same delegate as the original.
     */
    private ScopeConvItfInterceptorSCALCb56bb98SCACCIntent(Object delegate)
  {
    setFcItfDelegate(delegate);
  }


  // << SCA | LifeCycle >>
  private SCALifeCycleControllerImpl _lc;

    /**
     * The object registered as "lifecycle-controller" may be wrapped in interceptors. Unless it
     * already is an SCALifeCycleControllerImpl, the loop follows getFcItfDelegate until it reaches
     * an object that is not an Interceptor. The cast then fails with ClassCastException if that
     * innermost object has another type. The handler map is filled from METHODS only after
     * super.initFcController has run.
     */
    @Override
  public void initFcController(org.objectweb.fractal.julia.InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
  {
    super.initFcController(ic);
    Object olc = ic.getInterface("lifecycle-controller");

    if (! (olc instanceof SCALifeCycleControllerImpl)){
    while (olc instanceof Interceptor){
      olc = (((Interceptor)olc)).getFcItfDelegate();
    }
    }
    _lc = (SCALifeCycleControllerImpl)olc;
    initIntentHandlersMap(METHODS);
  }

    /**
     * The copy keeps the original's delegate and shares the very same _lc object, so invocations
     * on either instance are counted on one controller. initIntentHandlersMap is called on the
     * copy just as initFcController does for the original.
     */
    @Override
  public Object clone()
  {
    ScopeConvItfInterceptorSCALCb56bb98SCACCIntent clone = new ScopeConvItfInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
    initFcClone(clone);
    clone._lc = _lc;
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  /**
   * Reflective handles of ScopeConvItf methods, indexed 0 first(long), 1 callback, 2 second, 3
   * third, 4 callbackEndsConversation. Each business method reads its handlers with a fixed index,
   * so reordering this array without changing those indexes would give a call the wrong handler
   * list.
   */
  private static Method[] METHODS;
  static
  {
    try
    {
        METHODS = new Method[] {ScopeConvItf.class.getMethod("first", new Class[] {long.class}), ScopeConvItf.class.getMethod("callback", new Class[] {}), ScopeConvItf.class.getMethod("second", new Class[] {}), ScopeConvItf.class.getMethod("third", new Class[] {}), ScopeConvItf.class.getMethod("callbackEndsConversation", new Class[] {})};
    }
    catch (NoSuchMethodException e)
    {
      // A missing method aborts class initialization; the JVM reports this TinfiRuntimeException
      // wrapped in an ExceptionInInitializerError.
      throw new TinfiRuntimeException(e);
    }
  }

  /**
   * Returns the target's result directly, or whatever the joinpoint's proceed returns when
   * handlers exist; delay is boxed to a Long in the argument array.
   */
  public Object first(long delay)
  {
// The counter changes under the _lc lock: when fcState is 2 the field is raised directly,
// otherwise incrementFcInvocationCounter is called. This happens before the outer try, so the
// matching decrement in the finally block runs exactly once per increment, even if fetching the
// target or the call itself fails.
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.incrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter + 1;}
}
    try
    {
        // The target comes from the request context for reference "r"; the inner finally releases
        // it with flag false whatever the outcome of the call.
        ScopeConvItf target = setRequestContextAndGet("r",ScopeConvItf.class, this);
        try
        {
            // *** begin intent joinpoint ***
            java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> $_intentHandlers = intentHandlersMap.get(METHODS[0]);
            try
            {
              // With an empty handler list no joinpoint is built and the target is called straight
              // away.
              if ($_intentHandlers.size() == 0)
              {
                  return target.first(delay);
              }
              org.objectweb.fractal.api.Interface $_servItf = getFcItf();
              // The joinpoint gets the handler list, the owning component, this service interface,
              // the target, METHODS[0] and the arguments.
              org.ow2.frascati.tinfi.api.IntentJoinPoint $_intentJoinPoint = new org.ow2.frascati.tinfi.IntentJoinPointImpl<ScopeConvItf>();
              ((org.ow2.frascati.tinfi.IntentJoinPointImpl)$_intentJoinPoint).init($_intentHandlers, fcComp, $_servItf, target, METHODS[0], new Object[] {delay});
              return $_intentJoinPoint.proceed();
            }
            catch (Throwable $_t)
            {
              // Runtime exceptions pass through unchanged. Checked exceptions and Errors, from
              // either the handlers or the target, are wrapped in TinfiRuntimeException because
              // the method declares none.
              if ($_t instanceof RuntimeException)
              {
                  throw (RuntimeException)$_t;
              }
              throw new TinfiRuntimeException($_t);
            }
            // *** end intent joinpoint ***
        }
        finally
        {
            releaseContent(target, false);
        }
    }
    finally
    {
synchronized(_lc){
  // Mirrors the entry update, choosing between decrementFcInvocationCounter and direct subtraction
  // by the fcState value read at exit.
  if(_lc.fcState != 2){  _lc.decrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter - 1;}
}
    }
  }

  /**
   * Same sequence as first, using METHODS[2] and an empty argument array.
   */
  public Object second()
  {
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.incrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter + 1;}
}
    try
    {
        ScopeConvItf target = setRequestContextAndGet("r",ScopeConvItf.class, this);
        try
        {
            // *** begin intent joinpoint ***
            java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> $_intentHandlers = intentHandlersMap.get(METHODS[2]);
            try
            {
              if ($_intentHandlers.size() == 0)
              {
                  return target.second();
              }
              org.objectweb.fractal.api.Interface $_servItf = getFcItf();
              org.ow2.frascati.tinfi.api.IntentJoinPoint $_intentJoinPoint = new org.ow2.frascati.tinfi.IntentJoinPointImpl<ScopeConvItf>();
              ((org.ow2.frascati.tinfi.IntentJoinPointImpl)$_intentJoinPoint).init($_intentHandlers, fcComp, $_servItf, target, METHODS[2], new Object[] {});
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
            // *** end intent joinpoint ***
        }
        finally
        {
            releaseContent(target, false);
        }
    }
    finally
    {
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.decrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter - 1;}
}
    }
  }

  /**
   * Void variant using METHODS[4]: the value proceed returns is discarded.
   */
  public void callbackEndsConversation()
  {
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.incrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter + 1;}
}
    try
    {
        ScopeConvItf target = setRequestContextAndGet("r",ScopeConvItf.class, this);
        try
        {
            // *** begin intent joinpoint ***
            java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> $_intentHandlers = intentHandlersMap.get(METHODS[4]);
            try
            {
              if ($_intentHandlers.size() == 0)
              {
                  target.callbackEndsConversation();
                  return;
              }
              org.objectweb.fractal.api.Interface $_servItf = getFcItf();
              org.ow2.frascati.tinfi.api.IntentJoinPoint $_intentJoinPoint = new org.ow2.frascati.tinfi.IntentJoinPointImpl<ScopeConvItf>();
              ((org.ow2.frascati.tinfi.IntentJoinPointImpl)$_intentJoinPoint).init($_intentHandlers, fcComp, $_servItf, target, METHODS[4], new Object[] {});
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
            // *** end intent joinpoint ***
        }
        finally
        {
            releaseContent(target, false);
        }
    }
    finally
    {
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.decrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter - 1;}
}
    }
  }

  /**
   * Same sequence using METHODS[3] and no arguments.
   */
  public Object third()
  {
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.incrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter + 1;}
}
    try
    {
        ScopeConvItf target = setRequestContextAndGet("r",ScopeConvItf.class, this);
        try
        {
            // *** begin intent joinpoint ***
            java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> $_intentHandlers = intentHandlersMap.get(METHODS[3]);
            try
            {
              if ($_intentHandlers.size() == 0)
              {
                  return target.third();
              }
              org.objectweb.fractal.api.Interface $_servItf = getFcItf();
              org.ow2.frascati.tinfi.api.IntentJoinPoint $_intentJoinPoint = new org.ow2.frascati.tinfi.IntentJoinPointImpl<ScopeConvItf>();
              ((org.ow2.frascati.tinfi.IntentJoinPointImpl)$_intentJoinPoint).init($_intentHandlers, fcComp, $_servItf, target, METHODS[3], new Object[] {});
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
            // *** end intent joinpoint ***
        }
        finally
        {
            // Of the five methods, only third releases its target with flag true.
            releaseContent(target, true);
        }
    }
    finally
    {
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.decrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter - 1;}
}
    }
  }

  /**
   * Void variant using METHODS[1]; with handlers present, the result of proceed is ignored.
   */
  public void callback()
  {
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.incrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter + 1;}
}
    try
    {
        ScopeConvItf target = setRequestContextAndGet("r",ScopeConvItf.class, this);
        try
        {
            // *** begin intent joinpoint ***
            java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> $_intentHandlers = intentHandlersMap.get(METHODS[1]);
            try
            {
              if ($_intentHandlers.size() == 0)
              {
                  target.callback();
                  return;
              }
              org.objectweb.fractal.api.Interface $_servItf = getFcItf();
              org.ow2.frascati.tinfi.api.IntentJoinPoint $_intentJoinPoint = new org.ow2.frascati.tinfi.IntentJoinPointImpl<ScopeConvItf>();
              ((org.ow2.frascati.tinfi.IntentJoinPointImpl)$_intentJoinPoint).init($_intentHandlers, fcComp, $_servItf, target, METHODS[1], new Object[] {});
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
            // *** end intent joinpoint ***
        }
        finally
        {
            releaseContent(target, false);
        }
    }
    finally
    {
synchronized(_lc){
  if(_lc.fcState != 2){  _lc.decrementFcInvocationCounter();}else{_lc.fcInvocationCounter = _lc.fcInvocationCounter - 1;}
}
    }
  }

}
