/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia;

import org.objectweb.fractal.api.Interface;

public interface ComponentInterface extends Interface
{
  Object getFcItfImpl();

  void setFcItfImpl(Object impl);
}
