/*
 * Client-side service reference for NotifierConsumer that sets up conversation and callback state
 * around each call. Both methods follow the same steps. They push the current conversation and
 * build a fresh callback interface owned by the target's component. They wrap it in a callback
 * reference, then set and push it. Finally they invoke the target, mark the conversation accessed,
 * and pop both stacks.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;
import org.ow2.frascati.tinfi.osoa.ConversationImpl;

public class NotifierConsumerFcSR extends ServiceReferenceImpl<NotifierConsumer>
  implements NotifierConsumer
{
  public NotifierConsumerFcSR(Class<NotifierConsumer> type, NotifierConsumer service)
  {
    super(type, service);
  }

  public NotifierConsumer getService()
  {
    return this;
  }

  public void unsubscribe(String arg0)
  {
    ConversationImpl conv = _getConversation();
    _pushConversation(conv);
    // The wrapped service must be a Julia ComponentInterface, because its owner becomes the owner
    // of the callback interface.
    ComponentInterface ci = (ComponentInterface)this.service;
    Component owner = ci.getFcItfOwner();
    InterfaceType it = new BasicInterfaceType("callback", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumerCallback", false, false, false);
    // A new callback interface and reference are built on every call; nothing is reused between
    // subscribe and unsubscribe.
    NotifierConsumerCallbackFcCBItf cbci = new NotifierConsumerCallbackFcCBItf(owner, "callback", it, false, null);
    ServiceReferenceImpl<NotifierConsumerCallback> cb = new NotifierConsumerCallbackFcSR(NotifierConsumerCallback.class, cbci);
    _setCallback(cb);
    _pushCallback(cb);

    this.service.unsubscribe(arg0);

    // Access is recorded once the call has returned, and the two pops undo the two pushes made
    // before it.
    conv.access();
    _popConversation();
    _popCallback();
  }

  public void subscribe(String arg0)
  {
    ConversationImpl conv = _getConversation();
    _pushConversation(conv);
    ComponentInterface ci = (ComponentInterface)this.service;
    Component owner = ci.getFcItfOwner();
    InterfaceType it = new BasicInterfaceType("callback", "org.ow2.frascati.tinfi.vaudaux.callback.NotifierConsumerCallback", false, false, false);
    NotifierConsumerCallbackFcCBItf cbci = new NotifierConsumerCallbackFcCBItf(owner, "callback", it, false, null);
    ServiceReferenceImpl<NotifierConsumerCallback> cb = new NotifierConsumerCallbackFcSR(NotifierConsumerCallback.class, cbci);
    _setCallback(cb);
    _pushCallback(cb);

    this.service.subscribe(arg0);

    conv.access();
    _popConversation();
    _popCallback();
  }
}
