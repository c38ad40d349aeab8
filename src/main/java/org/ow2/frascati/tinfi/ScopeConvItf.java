package org.ow2.frascati.tinfi;

import org.osoa.sca.annotations.Conversational;

/**
 * Conversational service: first, second and third return the instance that served them; third
 * ends the conversation.
 */
@Conversational
public interface ScopeConvItf
{
  Object first(long delay);

  void callback();

  Object second();

  Object third();

  void callbackEndsConversation();
}
