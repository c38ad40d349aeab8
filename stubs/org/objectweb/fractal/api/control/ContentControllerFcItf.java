/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/** Proxy of a content controller interface: forwards each call to the controller. */
public class ContentControllerFcItf extends BasicComponentInterface implements ContentController
{
  private ContentController impl;

  public ContentControllerFcItf(Component owner, String name, Type type, boolean isInternal, Object impl)
  {
    super(owner, name, type, isInternal, impl);
  }

  public Object getFcItfImpl() { return impl; }

  public void setFcItfImpl(Object impl) { this.impl = (ContentController) impl; }

  public Component[] getFcSubComponents() { return impl.getFcSubComponents(); }

  public void addFcSubComponent(Component c) throws IllegalContentException, IllegalLifeCycleException
  {
    impl.addFcSubComponent(c);
  }

  public void removeFcSubComponent(Component c) throws IllegalContentException, IllegalLifeCycleException
  {
    impl.removeFcSubComponent(c);
  }
}
