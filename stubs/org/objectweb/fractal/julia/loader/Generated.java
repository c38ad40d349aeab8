/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia.loader;

public interface Generated
{
  String getFcGeneratorParameters();
}
