package org.ow2.frascati.tinfi.oasis;

import java.util.ArrayDeque;
import java.util.Deque;

import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.osoa.ConversationImpl;
import org.oasisopen.sca.ServiceReference;

/**
 * Reference to a service. The conversation and callback a reference pushes are seen by the
 * service it calls, on the same thread, until they are popped.
 */
public class ServiceReferenceImpl<B> implements ServiceReference<B>
{
  private static final ThreadLocal<Deque<ConversationImpl>> CONVERSATIONS =
      ThreadLocal.withInitial(ArrayDeque::new);
  private static final ThreadLocal<Deque<ServiceReference<?>>> CALLBACKS =
      ThreadLocal.withInitial(ArrayDeque::new);

  protected B service;
  private final Class<B> businessInterface;
  private ConversationImpl conversation;
  private ServiceReference<?> callback;

  public ServiceReferenceImpl(Class<B> businessInterface, B service)
  {
    this.businessInterface = businessInterface;
    this.service = service;
  }

  public B getService()
  {
    return service;
  }

  public Class<B> getBusinessInterface()
  {
    return businessInterface;
  }

  public ServiceReference<?> getCallback()
  {
    return callback;
  }

  /** The conversation of this reference; a new one once the last has ended. */
  protected synchronized ConversationImpl _getConversation()
  {
    if (conversation == null || conversation.isEnded()) {
      conversation = new ConversationImpl();
    }
    return conversation;
  }

  protected void _pushConversation(ConversationImpl conv)
  {
    CONVERSATIONS.get().push(conv);
  }

  protected void _popConversation()
  {
    CONVERSATIONS.get().pop();
  }

  protected void _setCallback(ServiceReference<?> cb)
  {
    callback = cb;
  }

  protected void _pushCallback(ServiceReference<?> cb)
  {
    CALLBACKS.get().push(cb);
  }

  protected void _popCallback()
  {
    CALLBACKS.get().pop();
  }

  public static ConversationImpl currentConversation()
  {
    return CONVERSATIONS.get().peek();
  }

  public static ServiceReference<?> currentCallback()
  {
    return CALLBACKS.get().peek();
  }

  /**
   * A reference to service, of the class generated for the interface (its name followed by
   * "FcSR"), or of this class where none was generated.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static ServiceReference<?> newServiceReference(String signature, Object service)
  {
    try {
      Class<?> itf = Class.forName(signature);
      try {
        Class<?> sr = Class.forName(signature + "FcSR");
        return (ServiceReference<?>) sr.getConstructor(Class.class, itf).newInstance(itf, service);
      } catch (ClassNotFoundException e) {
        return new ServiceReferenceImpl(itf, service);
      }
    } catch (ReflectiveOperationException e) {
      throw new TinfiRuntimeException(e);
    }
  }
}
