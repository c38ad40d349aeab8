/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;

public interface ContentController
{
  Component[] getFcSubComponents();

  void addFcSubComponent(Component subComponent)
      throws IllegalContentException, IllegalLifeCycleException;

  void removeFcSubComponent(Component subComponent)
      throws IllegalContentException, IllegalLifeCycleException;
}
