package org.ow2.frascati.tinfi.oasis;

import org.ow2.frascati.tinfi.osoa.ConversationImpl;
import org.tortatec.sca.RequestContext;
import org.tortatec.sca.ServiceReference;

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

  public String getServiceName()
  {
    return serviceName;
  }

  @SuppressWarnings("unchecked")
  public <CB> CB getCallback()
  {
    return callback == null ? null : (CB) callback.getService();
  }

  public ConversationImpl getConversation()
  {
    return conversation;
  }
}
