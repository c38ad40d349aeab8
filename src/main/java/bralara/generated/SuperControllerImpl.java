/*
 * Records the composites this component is added to or removed from, and returns them as a new
 * array on each call.
 */
package bralara.generated;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * Keeps the composites this component has been added to.
 */
public class SuperControllerImpl implements SuperControllerNotifier
{
  private final List<Component> parents = new ArrayList<Component>();

  public Component[] getFcSuperComponents()
  {
    return parents.toArray(new Component[parents.size()]);
  }

  public void addedToFc(Component parent)
  {
    parents.add(parent);
  }

  public void removedFromFc(Component parent)
  {
    // List.remove drops only the first equal entry, so a parent added twice is still listed once
    // afterwards.
    parents.remove(parent);
  }
}
