/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia;

public interface Interceptor extends Controller, Cloneable
{
  Object getFcItfDelegate();

  void setFcItfDelegate(Object delegate);

  Object clone();
}
