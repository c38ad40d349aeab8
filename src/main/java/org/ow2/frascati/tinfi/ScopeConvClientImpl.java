package org.ow2.frascati.tinfi;

/**
 * Serves "r" by forwarding each call to its reference s.
 */
public class ScopeConvClientImpl implements ScopeConvItf
{
  public ScopeConvItf s;

  public Object first(long delay)
  {
    return s.first(delay);
  }

  public void callback()
  {
    s.callback();
  }

  public Object second()
  {
    return s.second();
  }

  public Object third()
  {
    return s.third();
  }

  public void callbackEndsConversation()
  {
    s.callbackEndsConversation();
  }
}
