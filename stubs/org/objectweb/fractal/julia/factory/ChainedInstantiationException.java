/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia.factory;

import org.objectweb.fractal.api.factory.InstantiationException;

/** An instantiation failure that keeps the exception that caused it. */
public class ChainedInstantiationException extends InstantiationException
{
  public ChainedInstantiationException(Throwable exception, Object component, String message)
  {
    super(message);
    initCause(exception);
  }
}
