/*
 * Manages the client interfaces of a primitive. At initialization it records each client
 * interface's name and signature from the component type and fetches the SCA content controller;
 * lookup, bind and unbind accept only recorded names. Binding checks the server object against the
 * signature's class, points the client interface at it and remembers it for lookupFc. It then
 * hands the content controller a service reference built on the client interface, so the content's
 * calls go through that interface.
 */
package bralara.generated;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

/**
 * Bindings of a primitive's client interfaces (its references). Binding one points the client
 * interface at the server interface and hands the content a service reference to it.
 */
public class PrimitiveBindingControllerImpl implements BindingController, Controller
{
  /**
   * Insertion-ordered, so listFc returns names in the order of the component type's interface
   * types.
   */
  private final Map<String, String> signatures = new LinkedHashMap<String, String>();
  private final Map<String, Object> bindings = new HashMap<String, Object>();
  private Map<String, Object> interfaces;
  private SCAExtendedContentController scacc;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    for (InterfaceType it : ((ComponentType) ic.type).getFcInterfaceTypes()) {
      if (it.isFcClientItf()) {
        signatures.put(it.getFcItfName(), it.getFcItfSignature());
      }
    }
    interfaces = ic.interfaces;
    scacc = (SCAExtendedContentController)
        TinfiComponentInterceptor.unwrap(ic.getInterface("/sca-content-controller"));
  }

  public String[] listFc()
  {
    return signatures.keySet().toArray(new String[0]);
  }

  public Object lookupFc(String clientItfName) throws NoSuchInterfaceException
  {
    signature(clientItfName);
    // Null for a valid name that is not bound.
    return bindings.get(clientItfName);
  }

  public void bindFc(String clientItfName, Object serverItf)
      throws NoSuchInterfaceException, IllegalBindingException
  {
    String signature = signature(clientItfName);
    try {
      // A null serverItf is not an instance of any class, so a bind to null is refused here;
      // unbindFc is the way to clear a binding.
      if (!Class.forName(signature).isInstance(serverItf)) {
        throw new IllegalBindingException("The server interface does not implement " + signature);
      }
    } catch (ClassNotFoundException e) {
      throw new IllegalBindingException("No such interface class: " + signature);
    }
    // Both checks run before any change, so a refused binding leaves the previous one in place.
    ComponentInterface clientItf = setTarget(clientItfName, serverItf);
    bindings.put(clientItfName, serverItf);
    scacc.setReferenceValue(clientItfName, ServiceReferenceImpl.newServiceReference(signature, clientItf));
  }

  public void unbindFc(String clientItfName) throws NoSuchInterfaceException
  {
    signature(clientItfName);
    setTarget(clientItfName, null);
    bindings.remove(clientItfName);
    scacc.unsetReferenceValue(clientItfName);
  }

  private ComponentInterface setTarget(String clientItfName, Object serverItf)
  {
    ComponentInterface clientItf = (ComponentInterface) interfaces.get(clientItfName);
    // When the client interface's implementation is an interceptor, only its delegate changes, so
    // the interceptor stays in the call path.
    if (clientItf.getFcItfImpl() instanceof Interceptor) {
      ((Interceptor) clientItf.getFcItfImpl()).setFcItfDelegate(serverItf);
    } else {
      clientItf.setFcItfImpl(serverItf);
    }
    return clientItf;
  }

  private String signature(String clientItfName) throws NoSuchInterfaceException
  {
    String signature = signatures.get(clientItfName);
    if (signature == null) {
      throw new NoSuchInterfaceException(clientItfName);
    }
    return signature;
  }
}
