/*
 * Builds the controller part shared by the SCA primitive factories that extend this class.
 * newFcControllerInstantiation creates nine controller objects. newFcInitializationContext then
 * wraps each of them in a named control interface owned by the component proxy, routing the four
 * SCA ones through an intent interceptor. Each subclass's newFcInstance adds business interfaces
 * with addFcInterface and sets the full type with withFcControlTypes. CONTROL_TYPES is read by
 * index, and ic.controllers and ic.interfaces gather the objects that the subclasses'
 * initFcController call receives.
 */
package bralara.generated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.ComponentFcItf;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.BindingControllerFcItf;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.control.NameControllerFcItf;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifierFcItf;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinatorFcItf;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.api.control.SCAIntentControllerFcItf;
import org.ow2.frascati.tinfi.api.control.SCAIntentControllerInterceptorSCAIntent;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyControllerFcItf;
import org.ow2.frascati.tinfi.api.control.SCAPropertyControllerInterceptorSCAIntent;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentControllerFcItf;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentControllerInterceptorSCAIntent;
import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.ComponentContextFcItf;
import org.oasisopen.sca.ComponentContextInterceptorSCAIntent;

/**
 * Membrane of the SCA primitives. The SCA control interfaces are published through an intent
 * interceptor, so intent handlers apply to them too.
 */
public class scaPrimitive extends MembraneInitializer
{
  /** Types of the control interfaces, in the order every primitive's type lists them. */
  protected static final InterfaceType[] CONTROL_TYPES = {
    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
    new BasicInterfaceType("sca-component-controller", "org.oasisopen.sca.ComponentContext", false, false, false),
    new BasicInterfaceType("sca-property-controller", "org.ow2.frascati.tinfi.api.control.SCAPropertyController", false, false, false),
    new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.api.control.SCAIntentController", false, false, false),
    new BasicInterfaceType("/sca-content-controller", "org.ow2.frascati.tinfi.control.content.SCAExtendedContentController", false, false, false) };

  /**
   * Returns a context whose interface map holds all nine control interfaces; content is only
   * passed on to getFcController. Each CONTROL_TYPES index must match the name used with it, e.g.
   * index 2 with "lifecycle-controller".
   */
  public InitializationContext newFcInitializationContext(Object content)
      throws InstantiationException
  {
    InitializationContext ic = this.initFcInitializationContext();
    // A new map per context, so internal interfaces registered for one component are not shared
    // with another.
    ic.internalInterfaces = new HashMap<String, Object>();
    // The controllers must exist before the proxies below, since each proxy gets its
    // implementation through getFcController.
    Component compctrl = this.newFcControllerInstantiation(ic);

    // This proxy forwards to the ComponentImpl from newFcControllerInstantiation and is itself the
    // owner of every other interface, which is why it is cast to Component.
    Interface proxy = new ComponentFcItf(compctrl, "component", CONTROL_TYPES[0], false, compctrl);
    ic.interfaces.put("component", proxy);
    Component owner = (Component) proxy;

    ic.interfaces.put("binding-controller", new BindingControllerFcItf(owner, "binding-controller",
        CONTROL_TYPES[1], false, getFcController(ic, content, BindingController.class)));
    ic.interfaces.put("lifecycle-controller", new LifeCycleCoordinatorFcItf(owner, "lifecycle-controller",
        CONTROL_TYPES[2], false, getFcController(ic, content, LifeCycleCoordinator.class)));
    ic.interfaces.put("super-controller", new SuperControllerNotifierFcItf(owner, "super-controller",
        CONTROL_TYPES[3], false, getFcController(ic, content, SuperControllerNotifier.class)));
    ic.interfaces.put("name-controller", new NameControllerFcItf(owner, "name-controller",
        CONTROL_TYPES[4], false, getFcController(ic, content, NameController.class)));

    // Each SCA controller is looked up before its interceptor joins the controllers, since the
    // interceptor implements the same interface.
    TinfiComponentInterceptor<?> intercept = intercepted(ic, content, ComponentContext.class,
        new ComponentContextInterceptorSCAIntent());
    // addFcInterface adds the interceptor to the controllers and points it at its proxy, so a call
    // on "sca-component-controller" goes proxy, interceptor, then the ComponentContext controller.
    addFcInterface(ic, new ComponentContextFcItf(owner, "sca-component-controller", CONTROL_TYPES[5], false, intercept), intercept);
    intercept = intercepted(ic, content, SCAPropertyController.class, new SCAPropertyControllerInterceptorSCAIntent());
    addFcInterface(ic, new SCAPropertyControllerFcItf(owner, "sca-property-controller", CONTROL_TYPES[6], false, intercept), intercept);
    intercept = intercepted(ic, content, SCAIntentController.class, new SCAIntentControllerInterceptorSCAIntent());
    addFcInterface(ic, new SCAIntentControllerFcItf(owner, "sca-intent-controller", CONTROL_TYPES[7], false, intercept), intercept);
    intercept = intercepted(ic, content, SCAExtendedContentController.class,
        new SCAExtendedContentControllerInterceptorSCAIntent());
    // This slash-prefixed name is the key SCALifeCycleControllerImpl uses in initFcController to
    // fetch the content controller.
    addFcInterface(ic, new SCAExtendedContentControllerFcItf(owner, "/sca-content-controller", CONTROL_TYPES[8], false, intercept), intercept);
    // ic.controllers now holds the nine controllers plus the four SCA interceptors, thirteen
    // objects.
    return ic;
  }

  /**
   * Returns the ComponentImpl so the component proxy can target it; the other eight are reachable
   * here only through ic.controllers.
   */
  public Component newFcControllerInstantiation(InitializationContext ic)
      throws InstantiationException
  {
    Object ctrl = null;
    // The first controller must be the Component implementation.
    ic.controllers.add(ctrl = new ComponentImpl());
    Component compctrl = (Component) ctrl;

    ic.controllers.add(new PrimitiveBindingControllerImpl());
    ic.controllers.add(new SCALifeCycleControllerImpl());
    ic.controllers.add(new SuperControllerImpl());
    ic.controllers.add(new NameControllerImpl());
    ic.controllers.add(new SCAComponentControllerImpl());
    ic.controllers.add(new SCAPrimitivePropertyControllerImpl());
    ic.controllers.add(new SCAIntentControllerImpl());
    ic.controllers.add(new SCAContentControllerImpl());

    return compctrl;
  }

  /** The control types followed by the given business interface types. */
  protected static InterfaceType[] withFcControlTypes(InterfaceType... business)
  {
    // The static array is copied into a new list, so CONTROL_TYPES is never changed; with one
    // business type the result has ten entries, the nine control types then that type.
    List<InterfaceType> types = new ArrayList<InterfaceType>(Arrays.asList(CONTROL_TYPES));
    types.addAll(Arrays.asList(business));
    return types.toArray(new InterfaceType[types.size()]);
  }

  /** Publishes proxy under its name, with intercept behind it registered as a controller. */
  protected static void addFcInterface(InitializationContext ic, Interface proxy,
      TinfiComponentInterceptor<?> intercept)
  {
    // The interceptor is appended after the controllers already present, so lookups made before
    // this call still find the real controller.
    ic.controllers.add(intercept);
    // The key is read from the proxy, so it always equals the name the proxy was built with.
    ic.interfaces.put(proxy.getFcItfName(), proxy);
    intercept.setFcItf(proxy);
  }

  private TinfiComponentInterceptor<?> intercepted(InitializationContext ic, Object content,
      Class<?> itf, TinfiComponentInterceptor<?> intercept) throws InstantiationException
  {
    // Returns the same interceptor, now forwarding to the controller found for itf, ready to hand
    // to addFcInterface.
    intercept.setFcItfDelegate(getFcController(ic, content, itf));
    return intercept;
  }
}
