/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api;

public class NoSuchInterfaceException extends Exception
{
  public NoSuchInterfaceException(String interfaceName)
  {
    super(interfaceName);
  }
}
