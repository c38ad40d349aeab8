/*
 * Lets a callback interface start and end calls on the content of its owner component. The owner's
 * content controller is looked up on the first call and then cached in scacc. releaseContent
 * reuses that cached controller, so it works only after setRequestContextAndGet has run at least
 * once on the same instance.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.ComponentInterface;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * Callback interface: a call on it reaches the content of its owner, the component that made the
 * call the callback belongs to.
 */
public class TinfiComponentCBInterface<T> extends TinfiComponentInterface<T>
{
  /**
   * Null until the first setRequestContextAndGet, then reused for every later call.
   */
  private SCAExtendedContentController scacc;

  public TinfiComponentCBInterface()
  {
  }

  public TinfiComponentCBInterface(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  protected T setRequestContextAndGet(String serviceName, Class<T> type, Object itf)
  {
    if (scacc == null) {
      try {
        // unwrap strips any interceptors in front of the interface's implementation, so the cast
        // reaches the controller itself; a missing interface surfaces as an unchecked
        // TinfiRuntimeException.
        Object cc = getFcItfOwner().getFcInterface("/sca-content-controller");
        scacc = (SCAExtendedContentController)
            TinfiComponentInterceptor.unwrap(((ComponentInterface) cc).getFcItfImpl());
      } catch (NoSuchInterfaceException e) {
        throw new TinfiRuntimeException(e);
      }
    }
    return TinfiComponentInterceptor.enter(scacc, serviceName, type);
  }

  protected void releaseContent(Object content, boolean endsConversation)
  {
    // If setRequestContextAndGet never ran on this instance, scacc is still null here.
    scacc.releaseFcContent(content, endsConversation);
  }
}
