/*
 * Starts and stops a composite by passing each call to the lifecycle controller of every current
 * sub-component, read through the content controller fetched at initialization. The local state
 * changes only after all sub-components have handled the call. If one throws, the state stays as
 * it was, while the sub-components before it in the array have already been started or stopped.
 */
package bralara.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.util.Fractal;

/**
 * Lifecycle of a composite: starting or stopping it starts or stops its sub-components.
 */
public class CompositeLifeCycleControllerImpl implements LifeCycleCoordinator, Controller
{
  private ContentController contentController;
  /**
   * A new controller reports STOPPED until a startFc call completes.
   */
  private String state = STOPPED;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    contentController = (ContentController) ic.getInterface("content-controller");
  }

  public String getFcState()
  {
    return state;
  }

  public void startFc() throws IllegalLifeCycleException
  {
    for (Component c : contentController.getFcSubComponents()) {
      lifeCycle(c).startFc();
    }
    state = STARTED;
  }

  public void stopFc() throws IllegalLifeCycleException
  {
    for (Component c : contentController.getFcSubComponents()) {
      lifeCycle(c).stopFc();
    }
    state = STOPPED;
  }

  private static org.objectweb.fractal.api.control.LifeCycleController lifeCycle(Component c)
      throws IllegalLifeCycleException
  {
    try {
      return Fractal.getLifeCycleController(c);
    } catch (NoSuchInterfaceException e) {
      // Turned into a lifecycle exception so startFc and stopFc keep their declared exception
      // type. The loop stops at that sub-component.
      throw new IllegalLifeCycleException("A sub-component has no lifecycle-controller");
    }
  }
}
