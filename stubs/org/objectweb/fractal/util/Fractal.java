/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.util;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.control.NameController;

/** Reaches a component's controllers through Component.getFcInterface. */
public class Fractal
{
  public static NameController getNameController(Component c) throws NoSuchInterfaceException
  {
    return (NameController) c.getFcInterface("name-controller");
  }

  public static ContentController getContentController(Component c) throws NoSuchInterfaceException
  {
    return (ContentController) c.getFcInterface("content-controller");
  }

  public static BindingController getBindingController(Component c) throws NoSuchInterfaceException
  {
    return (BindingController) c.getFcInterface("binding-controller");
  }

  public static LifeCycleController getLifeCycleController(Component c) throws NoSuchInterfaceException
  {
    return (LifeCycleController) c.getFcInterface("lifecycle-controller");
  }
}
