/*
 * Answers Fractal introspection for a component from the type and the name-to-interface map handed
 * over at initialization. initFcController must run first, because getFcType and both interface
 * getters read only those two fields.
 */
package bralara.generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;

/**
 * Component controller: gives the component's type and its interfaces by name. Names starting
 * with "/" are reachable by name only.
 */
public class ComponentImpl implements Component, Controller
{
  private Type type;
  private Map<String, Object> interfaces;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    this.type = ic.type;
    this.interfaces = ic.interfaces;
  }

  public Type getFcType()
  {
    return type;
  }

  public Object[] getFcInterfaces()
  {
    List<Object> itfs = new ArrayList<Object>();
    for (Map.Entry<String, Object> e : interfaces.entrySet()) {
      // Skips values that are not Interface objects and names starting with "/". A map that is
      // empty, or holds only such entries, gives an empty array.
      if (e.getValue() instanceof Interface && !e.getKey().startsWith("/")) {
        itfs.add(e.getValue());
      }
    }
    return itfs.toArray();
  }

  public Object getFcInterface(String interfaceName) throws NoSuchInterfaceException
  {
    Object itf = interfaces.get(interfaceName);
    // Covers both an absent name and a null or non-Interface value. A "/" name is still returned
    // here when it maps to an Interface.
    if (!(itf instanceof Interface)) {
      throw new NoSuchInterfaceException(interfaceName);
    }
    return itf;
  }
}
