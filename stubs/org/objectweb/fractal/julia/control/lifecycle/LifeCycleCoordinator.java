/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia.control.lifecycle;

import org.objectweb.fractal.api.control.LifeCycleController;

public interface LifeCycleCoordinator extends LifeCycleController
{
}
