/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.juliac.runtime;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;

/** Base of the membranes: builds the initialization context and initializes the controllers. */
public abstract class MembraneInitializer
{
  public abstract InitializationContext newFcInitializationContext(Object content)
      throws InstantiationException;

  public abstract Component newFcControllerInstantiation(InitializationContext ic)
      throws InstantiationException;

  protected InitializationContext initFcInitializationContext()
  {
    return new InitializationContext();
  }

  /** The first controller that implements the given interface, else the content if it does. */
  protected Object getFcController(InitializationContext ic, Object content, Class<?> itf)
      throws InstantiationException
  {
    for (Object ctrl : ic.controllers) {
      if (itf.isInstance(ctrl)) {
        return ctrl;
      }
    }
    if (itf.isInstance(content)) {
      return content;
    }
    throw new InstantiationException("No controller implements " + itf.getName());
  }

  protected void initFcController(InitializationContext ic) throws InstantiationException
  {
    for (Object ctrl : ic.controllers) {
      if (ctrl instanceof Controller) {
        ((Controller) ctrl).initFcController(ic);
      }
    }
  }
}
