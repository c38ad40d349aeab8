/*
 * Builds composite components that export one ScopeConvItf server interface "r". newFcInstance()
 * forwards the null content from newFcContent. newFcInstance(Object) records it with the
 * "composite" descriptor and sets ic.type to the control types followed by "r". It then registers
 * an external and an internal ScopeConvItfFcInItf for "r", initialises the controllers and returns
 * the component proxy taken from ic.
 */
package bralara.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.frascati.tinfi.ScopeConvItfFcInItf;

/**
 * Composite membrane of ScopeConversation: exports "r".
 */
public class compositeFCd6f3ad61 extends composite
    implements Factory
{

  public Type getFcInstanceType()
  {
    try {
      // The declared type holds "r" alone; control interfaces are added only in ic.type.
      return new BasicComponentType(new InterfaceType[]{
          new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ScopeConvItf", false, false, false)});
    } catch (InstantiationException ie) {
      // Turns the checked exception of BasicComponentType into an unchecked one, since this method
      // declares none.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  public Object getFcControllerDesc()
  {
    return "composite";
  }

  public Object getFcContentDesc()
  {
    return null;
  }

  public Object newFcContent()
      throws InstantiationException
  {
    // No content instance exists for a composite; the null returned here ends up in ic.content and
    // in both proxies for "r".
    return null;
  }

  public Component newFcInstance()
      throws InstantiationException
  {
    Object content = this.newFcContent();
    return this.newFcInstance(content);
  }

  public Component newFcInstance(Object content)
      throws InstantiationException
  {
    InitializationContext ic = this.newFcInitializationContext(content);
    ic.interfaces.put("/content", content);
    ic.interfaces.put("/controllerDesc", "composite");
    ic.content = content;
    Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
    // All three flags false make "r" a mandatory single server interface; the internal proxy below
    // uses the same type with the client flag set.
    ic.type = new BasicComponentType(withFcControlTypes(
          new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ScopeConvItf", false, false, false)));

    ic.interfaces.put("r", new ScopeConvItfFcInItf(proxyForCompCtrl, "r",
        new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ScopeConvItf", false, false, false), false, content));
    // internal side of the same interface
    ic.internalInterfaces.put("r", new ScopeConvItfFcInItf(proxyForCompCtrl, "r",
        new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ScopeConvItf", true, false, false), true, content));

    // Called only after both proxies for "r" are registered, so controller initialisation sees
    // them.
    this.initFcController(ic);

    return proxyForCompCtrl;
  }
}
