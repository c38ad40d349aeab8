/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.juliac.runtime;

/** Unchecked wrapper for a checked exception raised where none can be declared. */
public class RuntimeException extends java.lang.RuntimeException
{
  public RuntimeException(Throwable cause)
  {
    super(cause);
  }
}
