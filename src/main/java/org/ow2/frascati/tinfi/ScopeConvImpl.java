/*
 * Conversation-scoped ScopeConvItf service whose first, second and third return the serving
 * instance; first waits the given delay before returning.
 */
package org.ow2.frascati.tinfi;

import org.oasisopen.sca.annotation.Scope;

/**
 * One instance serves each conversation.
 */
@Scope("CONVERSATION")
public class ScopeConvImpl implements ScopeConvItf
{
  public Object first(long delay)
  {
    try {
      Thread.sleep(delay);
    } catch (InterruptedException e) {
      // Restores the interrupt flag and returns early instead of failing the call.
      Thread.currentThread().interrupt();
    }
    return this;
  }

  public void callback()
  {
  }

  public Object second()
  {
    return this;
  }

  public Object third()
  {
    return this;
  }

  public void callbackEndsConversation()
  {
  }
}
