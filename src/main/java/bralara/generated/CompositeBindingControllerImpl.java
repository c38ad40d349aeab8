/*
 * Lets a composite bind each of its exported interfaces to a server interface. A name is valid
 * only when it is present in the internal interface map. Binding writes the target into the
 * exported interface, taken from the external map, and into the internal interface of the same
 * name, so both sides point at the same target. Unbinding is a bind to null.
 */
package bralara.generated;

import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;

/**
 * Bindings of a composite's exported interfaces: binding one to a sub-component's server
 * interface makes the composite's interface of that name forward to it.
 */
public class CompositeBindingControllerImpl implements BindingController, Controller
{
  private Map<String, Object> interfaces;
  private Map<String, Object> internalInterfaces;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    interfaces = ic.interfaces;
    internalInterfaces = ic.internalInterfaces;
  }

  public String[] listFc()
  {
    // Lists the internal interface names, which are also the only names that bindFc, lookupFc and
    // unbindFc accept.
    return internalInterfaces.keySet().toArray(new String[0]);
  }

  public Object lookupFc(String clientItfName) throws NoSuchInterfaceException
  {
    return exported(clientItfName).getFcItfImpl();
  }

  public void bindFc(String clientItfName, Object serverItf) throws NoSuchInterfaceException
  {
    // exported checks the name before either write, so an unknown name changes nothing.
    exported(clientItfName).setFcItfImpl(serverItf);
    ((ComponentInterface) internalInterfaces.get(clientItfName)).setFcItfImpl(serverItf);
  }

  public void unbindFc(String clientItfName) throws NoSuchInterfaceException
  {
    // Clears both interfaces, after which lookupFc returns null.
    bindFc(clientItfName, null);
  }

  private ComponentInterface exported(String name) throws NoSuchInterfaceException
  {
    // The name is checked against the internal map, but the interface returned comes from the
    // external one.
    if (!internalInterfaces.containsKey(name)) {
      throw new NoSuchInterfaceException(name);
    }
    return (ComponentInterface) interfaces.get(name);
  }
}
