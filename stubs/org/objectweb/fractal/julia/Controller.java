/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia;

import org.objectweb.fractal.api.factory.InstantiationException;

public interface Controller
{
  void initFcController(InitializationContext ic) throws InstantiationException;
}
