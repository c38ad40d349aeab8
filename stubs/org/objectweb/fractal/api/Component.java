/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api;

public interface Component
{
  Type getFcType();

  Object[] getFcInterfaces();

  Object getFcInterface(String interfaceName) throws NoSuchInterfaceException;
}
