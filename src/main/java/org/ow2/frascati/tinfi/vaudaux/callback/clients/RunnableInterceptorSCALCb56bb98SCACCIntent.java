/*
 * Wraps each run call. It counts the call on the lifecycle controller, gets the content instance
 * through setRequestContextAndGet, and runs it either directly or through an IntentJoinPointImpl
 * when handlers are registered for run. The content is always released and the counter always
 * decremented, even when run throws. initFcController and clone both rebuild the handler map, so a
 * clone starts with empty handler lists.
 */
package org.ow2.frascati.tinfi.vaudaux.callback.clients;

import java.lang.reflect.Method;
import java.util.List;

import bralara.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Interceptor on the "Runnable" service: counts the call on the lifecycle controller, gets the
 * content, runs the intent handlers of run, then releases the content.
 */
public class RunnableInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<Runnable>
    implements Runnable, Interceptor
{
  /**
   * Holds only run; intentHandlersMap is keyed by this Method object.
   */
  private static Method[] METHODS;

  static {
    try {
      METHODS = new Method[] { Runnable.class.getMethod("run") };
    } catch (NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  private SCALifeCycleControllerImpl _lc;

  public RunnableInterceptorSCALCb56bb98SCACCIntent()
  {
  }

  /**
   * Used by clone so the copy forwards to the same delegate.
   */
  private RunnableInterceptorSCALCb56bb98SCACCIntent(Object delegate)
  {
    setFcItfDelegate(delegate);
  }

  @Override
  public void initFcController(InitializationContext ic)
      throws org.objectweb.fractal.api.factory.InstantiationException
  {
    super.initFcController(ic);
    // Unwrapped so the fields of SCALifeCycleControllerImpl can be reached directly.
    _lc = (SCALifeCycleControllerImpl) unwrap(ic.getInterface("lifecycle-controller"));
    initIntentHandlersMap(METHODS);
  }

  @Override
  public Object clone()
  {
    RunnableInterceptorSCALCb56bb98SCACCIntent clone =
        new RunnableInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
    initFcClone(clone);
    clone._lc = _lc;
    // The copy gets fresh, empty handler lists; handlers added to the original do not carry over.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void run()
  {
    synchronized (_lc) {
      // Runs under the controller's lock: when fcState is 2 the field is bumped directly,
      // otherwise incrementFcInvocationCounter is called; the outer finally mirrors the same
      // choice.
      if (_lc.fcState != 2) _lc.incrementFcInvocationCounter(); else _lc.fcInvocationCounter++;
    }
    try {
      // If this throws, no content is held, so only the outer finally runs.
      Runnable target = setRequestContextAndGet("Runnable", Runnable.class, this);
      try {
        List<IntentHandler> intentHandlers = intentHandlersMap.get(METHODS[0]);
        // With no handlers, the join point is skipped and target is called directly.
        if (intentHandlers.size() == 0) {
          target.run();
          return;
        }
        IntentJoinPointImpl<Runnable> ijp = new IntentJoinPointImpl<Runnable>();
        ijp.init(intentHandlers, fcComp, getFcItf(), target, METHODS[0]);
        ijp.proceed();
      } catch (Throwable t) {
        // RuntimeExceptions pass through unchanged; checked throwables and Errors are wrapped in
        // TinfiRuntimeException.
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        throw new TinfiRuntimeException(t);
      } finally {
        // Runs even when run throws, and never ends the conversation.
        releaseContent(target, false);
      }
    } finally {
      synchronized (_lc) {
        if (_lc.fcState != 2) _lc.decrementFcInvocationCounter(); else _lc.fcInvocationCounter--;
      }
    }
  }
}
