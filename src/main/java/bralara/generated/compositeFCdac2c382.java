/*
 * Factory for one composite component that offers three business server interfaces: BazComponent
 * and BazComponent2 of type Bar, and FooComponent of type Foo. newFcInstance builds the control
 * membrane through the inherited newFcInitializationContext, records the content and controller
 * descriptor, sets the full component type, and adds an external and an internal proxy for each
 * business interface. Only after every interface is registered are the controllers initialized,
 * and the caller gets back the component proxy. With the no-argument newFcInstance the content is
 * null, because newFcContent returns null.
 */
package bralara.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.frascati.tinfi.oabdoun.optionalreference.BarFcItf;
import org.ow2.frascati.tinfi.oabdoun.optionalreference.FooFcItf;

public class compositeFCdac2c382 extends composite
    implements Factory
{

  /**
   * The type reported here lists only the three business interfaces, while the type set on each
   * instance in newFcInstance has nine entries, the six control types first.
   */
  public Type getFcInstanceType()
  {
    try {
      return new BasicComponentType(new InterfaceType[]{
          // BazComponent
          new BasicInterfaceType("BazComponent",
              "org.ow2.frascati.tinfi.oabdoun.optionalreference.Bar",
              false, false, false),
          // BazComponent2
          new BasicInterfaceType("BazComponent2",
              "org.ow2.frascati.tinfi.oabdoun.optionalreference.Bar",
              false, false, false),
          // FooComponent
          new BasicInterfaceType("FooComponent",
              "org.ow2.frascati.tinfi.oabdoun.optionalreference.Foo",
              false, false, false)
      });
    } catch (InstantiationException ie) {
      // getFcInstanceType cannot declare the checked InstantiationException, so it is rethrown
      // wrapped in an unchecked exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  public Object getFcControllerDesc()
  {
    // Matches the descriptor stored under /controllerDesc in each new instance.
    return "composite";
  }

  public Object getFcContentDesc()
  {
    return null;
  }

  public Object newFcContent()
      throws InstantiationException
  {
    return null;
  }

  public Component newFcInstance()
      throws InstantiationException
  {
    // newFcContent returns null, so this path builds a component whose business proxies start with
    // a null target.
    Object content = this.newFcContent();
    return this.newFcInstance(content);
  }

  public Component newFcInstance(Object content)
      throws InstantiationException
  {

    // After this call the context already holds the six control proxies, including the component
    // proxy read below.
    InitializationContext ic = this.newFcInitializationContext(content);
    // The content and descriptor are stored under slash-prefixed keys so controllers can read them
    // from the same map as the interfaces.
    ic.interfaces.put("/content", content);
    ic.interfaces.put("/controllerDesc", "composite");
    ic.content = content;
    Object intercept = null;
    // Reads back the component proxy from the context so it can be passed as the first argument of
    // each business proxy.
    Component proxyForCompCtrl = (Component) ic.interfaces.get("component");

    // generating type
    ic.type = new BasicComponentType(new InterfaceType[]{
        // component
        new BasicInterfaceType("component",
            "org.objectweb.fractal.api.Component", false, false, false),
            // binding-controller
            new BasicInterfaceType("binding-controller",
                "org.objectweb.fractal.api.control.BindingController", false, false, false),
                // content-controller
                new BasicInterfaceType("content-controller",
                    "org.objectweb.fractal.api.control.ContentController", false, false, false),
                    // super-controller
                    new BasicInterfaceType("super-controller",
                        "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                        // lifecycle-controller
                        new BasicInterfaceType("lifecycle-controller",
                            "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                            // name-controller
                            new BasicInterfaceType("name-controller",
                                "org.objectweb.fractal.api.control.NameController", false, false, false),
                                // BazComponent
                                new BasicInterfaceType("BazComponent",
                                    "org.ow2.frascati.tinfi.oabdoun.optionalreference.Bar", false, false, false),
                                    // BazComponent2
                                    new BasicInterfaceType("BazComponent2",
                                        "org.ow2.frascati.tinfi.oabdoun.optionalreference.Bar", false, false, false),
                                        // FooComponent
                                        new BasicInterfaceType("FooComponent",
                                            "org.ow2.frascati.tinfi.oabdoun.optionalreference.Foo", false, false, false)
    });

    // Every business proxy, external and internal, uses the content as its target; no interceptor
    // is placed in front of it.
    intercept = content;
    // External view: the client flag is false, so from outside the component BazComponent is a
    // server interface.
    Interface proxy = new BarFcItf(proxyForCompCtrl,
        "BazComponent",
        new BasicInterfaceType(
            "BazComponent", "org.ow2.frascati.tinfi.oabdoun.optionalreference.Bar",
            false, false, false),
            false,
            intercept);
    ic.interfaces.put("BazComponent", proxy);

    // Internal view of the same interface: its type has the client flag set to true, so inside the
    // composite it acts as a client.
    proxy = new BarFcItf(proxyForCompCtrl,
        "BazComponent",
        new BasicInterfaceType(
            "BazComponent", "org.ow2.frascati.tinfi.oabdoun.optionalreference.Bar",
            true, false, false),
            true,
            intercept);
    // Internal proxies go into internalInterfaces under the same name as their external twin, so
    // the two maps never collide.
    ic.internalInterfaces.put("BazComponent", proxy);
    intercept = content;
    proxy = new BarFcItf(proxyForCompCtrl,
        "BazComponent2",
        new BasicInterfaceType(
            "BazComponent2", "org.ow2.frascati.tinfi.oabdoun.optionalreference.Bar",
            false, false, false),
            false,
            intercept);
    ic.interfaces.put("BazComponent2", proxy);

    proxy = new BarFcItf(proxyForCompCtrl,
        "BazComponent2",
        new BasicInterfaceType(
            "BazComponent2", "org.ow2.frascati.tinfi.oabdoun.optionalreference.Bar",
            true, false, false),
            true,
            intercept);
    ic.internalInterfaces.put("BazComponent2", proxy);
    intercept = content;
    // FooComponent gets the same external and internal pair as the two Bar interfaces, with the
    // Foo signature.
    proxy = new FooFcItf(proxyForCompCtrl,
        "FooComponent",
        new BasicInterfaceType(
            "FooComponent", "org.ow2.frascati.tinfi.oabdoun.optionalreference.Foo",
            false, false, false),
            false,
            intercept);
    ic.interfaces.put("FooComponent", proxy);

    proxy = new FooFcItf(proxyForCompCtrl,
        "FooComponent",
        new BasicInterfaceType(
            "FooComponent", "org.ow2.frascati.tinfi.oabdoun.optionalreference.Foo",
            true, false, false),
            true,
            intercept);
    ic.internalInterfaces.put("FooComponent", proxy);

    // Controller initialization must come last, because controllers read interfaces, content and
    // type from this context, and anything registered later would be unseen.
    this.initFcController(ic);

    // The caller receives the component proxy, not the ComponentImpl controller behind it.
    return proxyForCompCtrl;
  }
}
