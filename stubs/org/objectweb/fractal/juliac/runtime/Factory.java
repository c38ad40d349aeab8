/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.juliac.runtime;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.InstantiationException;

public interface Factory extends org.objectweb.fractal.api.factory.Factory
{
  Object newFcContent() throws InstantiationException;

  Component newFcInstance(Object content) throws InstantiationException;
}
