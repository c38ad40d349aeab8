/*
 * Keeps a composite's ordered list of sub-components. On each change it notifies the
 * sub-component's super controller, passing this composite's own component interface, which
 * initialization reads under "component". Duplicates are rejected, compared with equals.
 */
package bralara.generated;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalContentException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * Content of a composite: its sub-components, each told through its super controller.
 */
public class ContentControllerImpl implements ContentController, Controller
{
  private final List<Component> subComponents = new ArrayList<Component>();
  private Component self;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    self = (Component) ic.interfaces.get("component");
  }

  public Component[] getFcSubComponents()
  {
    // Returns a new array, so callers cannot change the list through it.
    return subComponents.toArray(new Component[subComponents.size()]);
  }

  public void addFcSubComponent(Component subComponent) throws IllegalContentException
  {
    if (subComponents.contains(subComponent)) {
      throw new IllegalContentException("Already a sub-component");
    }
    // Notifying before adding leaves the list unchanged when the sub-component has no
    // super-controller.
    superController(subComponent).addedToFc(self);
    subComponents.add(subComponent);
  }

  public void removeFcSubComponent(Component subComponent) throws IllegalContentException
  {
    // remove returns false for a component that is not in the list, which gives the error without
    // a separate check.
    if (!subComponents.remove(subComponent)) {
      throw new IllegalContentException("Not a sub-component");
    }
    // Here the component is already out of the list when the notifier lookup fails, so it stays
    // removed even though the exception is thrown.
    superController(subComponent).removedFromFc(self);
  }

  private static SuperControllerNotifier superController(Component c) throws IllegalContentException
  {
    try {
      return (SuperControllerNotifier) c.getFcInterface("super-controller");
    } catch (NoSuchInterfaceException e) {
      throw new IllegalContentException("The component has no super-controller");
    }
  }
}
