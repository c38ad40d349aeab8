/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.control;

public class IllegalBindingException extends Exception
{
  public IllegalBindingException(String message)
  {
    super(message);
  }
}
