package org.ow2.frascati.tinfi;

/**
 * Serves ScopeItf and tells which content instance served each call. Its reference c is a ScopeItf.
 */
public class ScopeImpl implements ScopeItf
{
  public ScopeItf c;

  /** Waits d milliseconds, then returns the instance that served the call. */
  public Object getContent(long d)
  {
    try {
      Thread.sleep(d);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return this;
  }

  /** The instances that served three calls through c, made within this one request. */
  public Object[] loop()
  {
    return new Object[] { c.getContent(0), c.getContent(0), c.getContent(0) };
  }

  public void run()
  {
    c.loop();
  }
}
