/*
 * Stores a component name set through setFcName; it is null until the first call.
 */
package bralara.generated;

import org.objectweb.fractal.api.control.NameController;

/**
 * Holds the component's name.
 */
public class NameControllerImpl implements NameController
{
  private String name;

  public String getFcName()
  {
    return name;
  }

  public void setFcName(String name)
  {
    this.name = name;
  }
}
