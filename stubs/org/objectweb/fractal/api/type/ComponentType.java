/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.type;

import org.objectweb.fractal.api.Type;

public interface ComponentType extends Type
{
  InterfaceType[] getFcInterfaceTypes();
}
