package org.ow2.frascati.tinfi.oasis;

import javax.security.auth.Subject;

import org.ow2.frascati.tinfi.osoa.ConversationImpl;
import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;

/**
 * The context of one call on a service: its name, the caller's callback and conversation.
 */
public class RequestContextImpl implements RequestContext
{
  private final String serviceName;
  private final ServiceReference<?> callback;
  private final ConversationImpl conversation;

  public RequestContextImpl(String serviceName, ServiceReference<?> callback, ConversationImpl conversation)
  {
    this.serviceName = serviceName;
    this.callback = callback;
    this.conversation = conversation;
  }

  /** No security subject is kept for a call. */
  public Subject getSecuritySubject()
  {
    return null;
  }

  public String getServiceName()
  {
    return serviceName;
  }

  @SuppressWarnings("unchecked")
  public <CB> ServiceReference<CB> getCallbackReference()
  {
    return (ServiceReference<CB>) callback;
  }

  @SuppressWarnings("unchecked")
  public <CB> CB getCallback()
  {
    return callback == null ? null : (CB) callback.getService();
  }

  /** No reference to the called service is kept for a call. */
  public <B> ServiceReference<B> getServiceReference()
  {
    return null;
  }

  public ConversationImpl getConversation()
  {
    return conversation;
  }
}
