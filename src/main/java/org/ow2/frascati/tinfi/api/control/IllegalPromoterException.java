package org.ow2.frascati.tinfi.api.control;

/**
 * Thrown when a property promoter would make a cycle; the message is the component's name.
 */
public class IllegalPromoterException extends Exception
{
  public IllegalPromoterException(String message)
  {
    super(message);
  }
}
