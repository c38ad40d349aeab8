/*
 * Interceptor on NotifierConsumer that combines lifecycle invocation counting, per-request content
 * lookup and intent handlers. Each call first increments the lifecycle controller's invocation
 * counter and obtains the content instance through the request context. It then runs the method
 * directly or through an intent join point, and releases the content. Finally it decrements the
 * counter. initFcController locates the lifecycle controller, and clones share it.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import java.lang.reflect.Method;
import java.util.List;

import bralara.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class NotifierConsumerInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<NotifierConsumer>
  implements NotifierConsumer, Interceptor
{
  /**
   * Lifecycle controller whose state and invocation counter are read and changed under its own
   * monitor on every call.
   */
  private SCALifeCycleControllerImpl _lc;
  private static Method[] METHODS;

  public NotifierConsumerInterceptorSCALCb56bb98SCACCIntent()
  {
  }

  private NotifierConsumerInterceptorSCALCb56bb98SCACCIntent(Object impl)
  {
    setFcItfDelegate(impl);
  }

  public void initFcController(InitializationContext ic)
    throws InstantiationException
  {
    super.initFcController(ic);
    // The registered lifecycle interface may be wrapped by interceptors, so the loop follows
    // getFcItfDelegate until it reaches a non-interceptor. A ClassCastException follows if that
    // object is not a SCALifeCycleControllerImpl.
    Object olc = ic.getInterface("lifecycle-controller");
    if (!(olc instanceof SCALifeCycleControllerImpl))
      for ( ; olc instanceof Interceptor; olc = ((Interceptor)olc).getFcItfDelegate());
    this._lc = ((SCALifeCycleControllerImpl)olc);
    initIntentHandlersMap(METHODS);
  }

  public Object clone() {
    NotifierConsumerInterceptorSCALCb56bb98SCACCIntent clone = new NotifierConsumerInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
    initFcClone(clone);
    // The clone uses the same lifecycle controller, so calls through both instances count against
    // one counter.
    clone._lc = this._lc;
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void unsubscribe(String arg0)
  {
    // When fcState is 2, the field is changed directly; in any other state the increment method is
    // called instead. Every call that passes this block is matched by a decrement in the outer
    // finally, whether lookup, handlers or the call itself throw.
    synchronized (this._lc) {
      if (this._lc.fcState != 2) this._lc.incrementFcInvocationCounter();
      else this._lc.fcInvocationCounter += 1;
    }
    try {
      // Content is looked up per call under the "NotifierConsumer" name and not taken from the
      // delegate field. The inner finally releases it whether the call returns or throws.
      NotifierConsumer impl = setRequestContextAndGet("NotifierConsumer", NotifierConsumer.class, this);
      try {
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
        try {
          if (handlers.size() == 0) {
            impl.unsubscribe(arg0);
          } else {
            Interface itf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            ijp.init(handlers, this.fcComp, itf, impl, METHODS[1], new Object[] { arg0 });
            ijp.proceed();
          }
        }
        catch (Throwable t) {
          // Runtime exceptions pass through; other throwables, errors included, are wrapped in
          // TinfiRuntimeException.
          if ((t instanceof RuntimeException)) throw ((RuntimeException)t);
          throw new TinfiRuntimeException(t);
        }
      }
      finally
      {
        releaseContent(impl, false);
      }
    } finally {
      synchronized (this._lc) {
        if (this._lc.fcState != 2) this._lc.decrementFcInvocationCounter();
        else this._lc.fcInvocationCounter -= 1;
      }
    }
  }

  /**
   * Same counting, lookup, dispatch and release sequence as unsubscribe, keyed on METHODS[0].
   */
  public void subscribe(String arg0)
  {
    synchronized (this._lc) {
      if (this._lc.fcState != 2) this._lc.incrementFcInvocationCounter();
      else this._lc.fcInvocationCounter += 1;
    }
    try {
      NotifierConsumer impl = setRequestContextAndGet("NotifierConsumer", NotifierConsumer.class, this);
      try {
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[0]);
        try {
          if (handlers.size() == 0) {
            impl.subscribe(arg0);
          } else {
            Interface itf = getFcItf();
            IntentJoinPointImpl ijp = new IntentJoinPointImpl();
            ijp.init(handlers, this.fcComp, itf, impl, METHODS[0], new Object[] { arg0 });
            ijp.proceed();
          }
        }
        catch (Throwable t) {
          if ((t instanceof RuntimeException)) throw ((RuntimeException)t);
          throw new TinfiRuntimeException(t);
        }
      }
      finally
      {
        releaseContent(impl, false);
      }
    } finally {
      synchronized (this._lc) {
        if (this._lc.fcState != 2) this._lc.decrementFcInvocationCounter();
        else this._lc.fcInvocationCounter -= 1;
      }
    }
  }

  static
  {
    try {
      METHODS = new Method[] { NotifierConsumer.class.getMethod("subscribe", new Class[] { String.class }), NotifierConsumer.class.getMethod("unsubscribe", new Class[] { String.class }) };
    }
    catch (NoSuchMethodException e)
    {
      throw new TinfiRuntimeException(e);
    }
  }
}
