/*
 * Interceptor on NotifierConsumer that routes each call through the intent handlers registered for
 * that method. The reflected methods in METHODS are the keys into intentHandlersMap, which
 * initFcController and clone fill. If a method has no handlers, the call goes straight to the
 * delegate. Otherwise an intent join point is built from the handlers, component, interface,
 * delegate, method and arguments, and proceeds through them.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class NotifierConsumerInterceptorSCAIntent extends TinfiComponentInterceptor<NotifierConsumer>
  implements NotifierConsumer, Interceptor
{
  /**
   * Index 0 is subscribe and index 1 is unsubscribe, matching the static initializer. The methods
   * below rely on these fixed indexes.
   */
  private static Method[] METHODS;

  public NotifierConsumerInterceptorSCAIntent()
  {
  }

  private NotifierConsumerInterceptorSCAIntent(Object impl)
  {
    setFcItfDelegate(impl);
  }

  public void initFcController(InitializationContext ic)
    throws InstantiationException
  {
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }

  /**
   * The clone shares the delegate and copies the framework state, then has its handler map
   * initialised from the same methods.
   */
  public Object clone() {
    NotifierConsumerInterceptorSCAIntent clone = new NotifierConsumerInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void unsubscribe(String arg0)
  {
    List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
    try {
      if (handlers.size() == 0) {
        this.impl.unsubscribe(arg0);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl ijp = new IntentJoinPointImpl();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[1], new Object[] { arg0 });
        ijp.proceed();
      }
    }
    catch (Throwable t) {
      // Runtime exceptions, including those thrown by handlers, propagate unchanged. Checked
      // exceptions and errors are wrapped in TinfiRuntimeException because the interface declares
      // none.
      if ((t instanceof RuntimeException)) throw ((RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }

  public void subscribe(String arg0)
  {
    List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[0]);
    try {
      if (handlers.size() == 0) {
        this.impl.subscribe(arg0);
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl ijp = new IntentJoinPointImpl();
        ijp.init(handlers, this.fcComp, itf, this.impl, METHODS[0], new Object[] { arg0 });
        ijp.proceed();
      }
    }
    catch (Throwable t) {
      if ((t instanceof RuntimeException)) throw ((RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }

  static
  {
    try {
      METHODS = new Method[] { NotifierConsumer.class.getMethod("subscribe", new Class[] { String.class }), NotifierConsumer.class.getMethod("unsubscribe", new Class[] { String.class }) };
    }
    catch (NoSuchMethodException e)
    {
      // If either method is missing, class initialization fails, so the interceptor can never run
      // with an incomplete METHODS.
      throw new TinfiRuntimeException(e);
    }
  }
}
