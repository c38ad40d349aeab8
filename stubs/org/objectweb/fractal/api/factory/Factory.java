/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.factory;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

public interface Factory
{
  Type getFcInstanceType();

  Object getFcControllerDesc();

  Object getFcContentDesc();

  Component newFcInstance() throws InstantiationException;
}
