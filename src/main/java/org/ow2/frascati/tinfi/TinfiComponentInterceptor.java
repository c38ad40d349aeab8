package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.oasis.RequestContextImpl;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

/**
 * Base of the interceptors placed behind an interface of a component. impl is the delegate the
 * interface forwards to; intentHandlersMap holds the intent handlers of each method.
 */
public abstract class TinfiComponentInterceptor<T> implements Interceptor
{
  protected Component fcComp;
  protected T impl;
  protected Map<Method, List<IntentHandler>> intentHandlersMap;
  private Interface fcItf;
  private SCAExtendedContentController scacc;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    fcComp = (Component) ic.interfaces.get("component");
    scacc = (SCAExtendedContentController) unwrap(ic.getOptionalInterface("/sca-content-controller"));
  }

  public Object getFcItfDelegate()
  {
    return impl;
  }

  @SuppressWarnings("unchecked")
  public void setFcItfDelegate(Object delegate)
  {
    impl = (T) delegate;
  }

  public Interface getFcItf()
  {
    return fcItf;
  }

  public void setFcItf(Interface itf)
  {
    fcItf = itf;
  }

  public Map<Method, List<IntentHandler>> getIntentHandlersMap()
  {
    return intentHandlersMap;
  }

  public abstract Object clone();

  protected void initFcClone(TinfiComponentInterceptor<T> clone)
  {
    clone.fcComp = fcComp;
    clone.fcItf = fcItf;
    clone.scacc = scacc;
  }

  /** Gives every method an entry, empty until handlers are added. */
  protected void initIntentHandlersMap(Method[] methods)
  {
    intentHandlersMap = new HashMap<Method, List<IntentHandler>>();
    for (Method method : methods) {
      intentHandlersMap.put(method, new ArrayList<IntentHandler>());
    }
  }

  /** Starts the call on the service and returns the content instance that serves it. */
  protected T setRequestContextAndGet(String serviceName, Class<T> type, Object itf)
  {
    return enter(scacc, serviceName, type);
  }

  /** Ends the call started by setRequestContextAndGet. */
  protected void releaseContent(Object content, boolean endsConversation)
  {
    scacc.releaseFcContent(content, endsConversation);
  }

  static <C> C enter(SCAExtendedContentController scacc, String serviceName, Class<C> type)
  {
    scacc.setRequestContext(new RequestContextImpl(serviceName,
        ServiceReferenceImpl.currentCallback(), ServiceReferenceImpl.currentConversation()));
    try {
      return type.cast(scacc.getFcContent());
    } catch (ContentInstantiationException e) {
      scacc.releaseFcContent(null, false);
      throw new TinfiRuntimeException(e);
    }
  }

  /** The object at the end of a chain of interceptors. */
  public static Object unwrap(Object o)
  {
    while (o instanceof Interceptor) {
      o = ((Interceptor) o).getFcItfDelegate();
    }
    return o;
  }
}
