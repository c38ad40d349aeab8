/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.factory;

public class InstantiationException extends Exception
{
  public InstantiationException(String message)
  {
    super(message);
  }
}
