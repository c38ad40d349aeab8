/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.control;

public class IllegalContentException extends Exception
{
  public IllegalContentException(String message)
  {
    super(message);
  }
}
