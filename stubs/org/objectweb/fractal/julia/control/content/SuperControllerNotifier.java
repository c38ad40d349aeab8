/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia.control.content;

import org.objectweb.fractal.api.Component;

public interface SuperControllerNotifier
{
  Component[] getFcSuperComponents();

  void addedToFc(Component parent);

  void removedFromFc(Component parent);
}
