package org.ow2.frascati.tinfi;

/**
 * Unchecked exception of the runtime, for failures that a business method cannot declare.
 */
public class TinfiRuntimeException extends RuntimeException
{
  public TinfiRuntimeException(String message)
  {
    super(message);
  }

  public TinfiRuntimeException(Throwable cause)
  {
    super(cause);
  }
}
