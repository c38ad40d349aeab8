/* Stand-in for the component model runtime (not served here): only the members this project calls. */
package org.objectweb.fractal.julia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;

/** What a membrane hands to its controllers while they initialize. */
public class InitializationContext
{
  public Type type;
  public Map<String, Object> interfaces = new HashMap<String, Object>();
  public Map<String, Object> internalInterfaces;
  public List<Object> controllers = new ArrayList<Object>();
  public Object content;

  /** The object behind the named interface: the proxy's target when it is a proxy. */
  public Object getInterface(String name) throws InstantiationException
  {
    Object itf = getOptionalInterface(name);
    if (itf == null) {
      throw new InstantiationException("No such interface: " + name);
    }
    return itf;
  }

  public Object getOptionalInterface(String name)
  {
    Object itf = interfaces.get(name);
    return itf instanceof ComponentInterface ? ((ComponentInterface) itf).getFcItfImpl() : itf;
  }
}
