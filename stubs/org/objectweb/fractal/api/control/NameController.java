/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.control;

public interface NameController
{
  String getFcName();

  void setFcName(String name);
}
