package org.ow2.frascati.tinfi.api.control;

/**
 * Thrown when a content instance cannot be created or set up.
 */
public class ContentInstantiationException extends Exception
{
  public ContentInstantiationException(String message)
  {
    super(message);
  }

  public ContentInstantiationException(Throwable cause)
  {
    super(cause);
  }
}
