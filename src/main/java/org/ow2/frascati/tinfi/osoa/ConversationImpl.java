package org.ow2.frascati.tinfi.osoa;

/**
 * A conversation between a client reference and a conversation-scoped service. Once ended, the
 * reference starts a new one.
 */
public class ConversationImpl
{
  private volatile boolean ended;
  private volatile long lastAccessTime = System.currentTimeMillis();

  /** Records a call made in this conversation. */
  public void access()
  {
    lastAccessTime = System.currentTimeMillis();
  }

  public long getLastAccessTime()
  {
    return lastAccessTime;
  }

  public void end()
  {
    ended = true;
  }

  public boolean isEnded()
  {
    return ended;
  }
}
