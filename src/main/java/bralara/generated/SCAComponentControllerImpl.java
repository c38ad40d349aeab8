/*
 * Serves the SCA component context of a primitive by delegating to controllers fetched at
 * initialization. The name controller gives the URI, the binding controller shows whether a
 * reference is bound, the property controller gives property values and the SCA content controller
 * gives the current request context. References and self-references are built from the component's
 * own interface of the given name, checked against the requested business interface. The
 * collection methods wrap the single result in a one-element list.
 */
package bralara.generated;

import java.util.Collection;
import java.util.Collections;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;
import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;

/**
 * The component context of a primitive: its name, references, properties and current request.
 */
public class SCAComponentControllerImpl implements ComponentContext, Controller
{
  private Component fcComp;
  private ComponentType type;
  private NameController nc;
  private BindingController bc;
  private SCAPropertyController pc;
  private SCAExtendedContentController scacc;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    fcComp = (Component) ic.interfaces.get("component");
    type = (ComponentType) ic.type;
    nc = (NameController) ic.getInterface("name-controller");
    bc = (BindingController) ic.getInterface("binding-controller");
    pc = (SCAPropertyController) ic.getInterface("sca-property-controller");
    scacc = (SCAExtendedContentController)
        TinfiComponentInterceptor.unwrap(ic.getInterface("/sca-content-controller"));
  }

  public String getURI()
  {
    // Gives whatever name the name controller holds, which is null if none was set.
    return nc.getFcName();
  }

  public <B> B getService(Class<B> businessInterface, String referenceName)
  {
    return getServiceReference(businessInterface, referenceName).getService();
  }

  public <B> Collection<B> getServices(Class<B> businessInterface, String referenceName)
  {
    // Always holds exactly one element; any exception from getService propagates.
    return Collections.singletonList(getService(businessInterface, referenceName));
  }

  /** A reference to the client interface referenceName, which must be bound. */
  public <B> ServiceReference<B> getServiceReference(Class<B> businessInterface, String referenceName)
  {
    try {
      // lookupFc returns null for a known but unbound reference and throws for an unknown name;
      // both cases become IllegalArgumentException.
      if (bc.lookupFc(referenceName) == null) {
        throw new IllegalArgumentException("Reference not bound: " + referenceName);
      }
    } catch (NoSuchInterfaceException e) {
      throw new IllegalArgumentException("No such reference: " + referenceName);
    }
    // The reference wraps the component's client interface of that name, not the bound server
    // object.
    return reference(businessInterface, referenceName);
  }

  public <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String referenceName)
  {
    return Collections.singletonList(getServiceReference(businessInterface, referenceName));
  }

  public <B> B getProperty(Class<B> propertyType, String propertyName)
  {
    if (!pc.containsPropertyName(propertyName)) {
      throw new IllegalArgumentException("No such property: " + propertyName);
    }
    // cast throws ClassCastException when the value has another type; a null value passes.
    return propertyType.cast(pc.getValue(propertyName));
  }

  /** A reference to the server interface of this component that has this type. */
  public <B> ServiceReference<B> createSelfReference(Class<B> businessInterface)
  {
    for (InterfaceType it : type.getFcInterfaceTypes()) {
      // Matches by exact signature name, so a subtype or supertype of businessInterface does not
      // match. The first matching server interface in the type's order wins.
      if (!it.isFcClientItf() && it.getFcItfSignature().equals(businessInterface.getName())) {
        return createSelfReference(businessInterface, it.getFcItfName());
      }
    }
    throw new IllegalArgumentException("No service of type " + businessInterface.getName());
  }

  public <B> ServiceReference<B> createSelfReference(Class<B> businessInterface, String serviceName)
  {
    return reference(businessInterface, serviceName);
  }

  /** The reference behind a reference proxy or an interface of a component. */
  @SuppressWarnings("unchecked")
  public <B> ServiceReference<B> cast(B target)
  {
    if (target instanceof ServiceReference) {
      return (ServiceReference<B>) target;
    }
    // A component interface gets a new reference typed with the signature from that interface's
    // own type.
    if (target instanceof Interface) {
      InterfaceType it = (InterfaceType) ((Interface) target).getFcItfType();
      return (ServiceReference<B>) ServiceReferenceImpl.newServiceReference(it.getFcItfSignature(), target);
    }
    throw new IllegalArgumentException("Not a reference: " + target);
  }

  public RequestContext getRequestContext()
  {
    // Null when no request context has been pushed on the calling thread.
    return scacc.getRequestContext();
  }

  @SuppressWarnings("unchecked")
  private <B> ServiceReference<B> reference(Class<B> businessInterface, String itfName)
  {
    Object itf;
    try {
      itf = fcComp.getFcInterface(itfName);
    } catch (NoSuchInterfaceException e) {
      throw new IllegalArgumentException("No such interface: " + itfName);
    }
    // Rejects an interface that does not implement businessInterface, so the unchecked cast below
    // agrees with the checked type.
    if (!businessInterface.isInstance(itf)) {
      throw new IllegalArgumentException(itfName + " is not a " + businessInterface.getName());
    }
    return (ServiceReference<B>) ServiceReferenceImpl.newServiceReference(businessInterface.getName(), itf);
  }
}
