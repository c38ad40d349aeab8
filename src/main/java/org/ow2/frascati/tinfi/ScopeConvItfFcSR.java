/*
 * Each ScopeConvItf method delegates to service through inConversation, which makes this
 * reference's conversation current around the call. getService returns the reference itself, so
 * callers keep that wrapping.
 */
package org.ow2.frascati.tinfi;

import java.util.function.Supplier;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;
import org.ow2.frascati.tinfi.osoa.ConversationImpl;

/**
 * Service reference that is itself a ScopeConvItf: every call is made within this reference's
 * conversation.
 */
public class ScopeConvItfFcSR extends ServiceReferenceImpl<ScopeConvItf> implements ScopeConvItf
{
  public ScopeConvItfFcSR(Class<ScopeConvItf> sItf, ScopeConvItf service)
  {
    super(sItf, service);
  }

  @Override
  public ScopeConvItf getService()
  {
    return this;
  }

  private <R> R inConversation(Supplier<R> call)
  {
    ConversationImpl conv = _getConversation();
    _pushConversation(conv);
    try {
      return call.get();
    } finally {
      // Inside finally, so a call that throws still marks the conversation accessed and pops it,
      // keeping every push matched by a pop.
      conv.access();
      _popConversation();
    }
  }

  public Object first(long delay)
  {
    return inConversation(() -> service.first(delay));
  }

  public void callback()
  {
    // The void methods return null so they fit the Supplier that inConversation takes.
    inConversation(() -> { service.callback(); return null; });
  }

  public Object second()
  {
    return inConversation(() -> service.second());
  }

  public Object third()
  {
    return inConversation(() -> service.third());
  }

  public void callbackEndsConversation()
  {
    inConversation(() -> { service.callbackEndsConversation(); return null; });
  }
}
