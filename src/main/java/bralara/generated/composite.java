/*
 * Builds the control membrane of a composite component and registers it in an initialization
 * context. newFcInitializationContext first calls newFcControllerInstantiation, which puts one
 * object per controller into ic.controllers and returns the component controller. It then wraps
 * each of the six controllers in a typed proxy and stores the proxy under its Fractal interface
 * name in ic.interfaces. Subclasses call it first, then add their business interfaces and type to
 * the same context, and withFcControlTypes returns the matching six control interface types ahead
 * of any business types.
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
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.ContentControllerFcItf;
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

public class composite extends MembraneInitializer
{

  public InitializationContext newFcInitializationContext(Object content)
      throws InstantiationException
  {
    // internalInterfaces is replaced with an empty map here, so a subclass can add internal
    // business interfaces to it afterwards.
    InitializationContext ic = this.initFcInitializationContext();
    ic.internalInterfaces = new HashMap<String, Object>();
    // compctrl is the first controller object added to ic.controllers and is the target of the
    // component interface.
    Component compctrl = this.newFcControllerInstantiation(ic);
    Object intercept = null;

    // Each proxy target is the controller object itself, with no interceptor in between, so calls
    // on a control interface go straight to its controller.
    intercept = compctrl;
    Interface proxy = new ComponentFcItf(compctrl,
        "component",
        new BasicInterfaceType("component", "org.objectweb.fractal.api.Component",
            false, false, false),
        false,
        intercept);
    ic.interfaces.put("component", proxy);

    // The component proxy, not the raw controller, is the first constructor argument of every
    // later proxy, so each control interface is tied back to this one component interface.
    Component proxyForCompCtrl = (Component) proxy;
    Object ctrl = null;

    // Each controller is fetched from the context and the content by its interface class, so the
    // order of additions in newFcControllerInstantiation does not decide which object serves which
    // interface.
    ctrl = getFcController(ic, content, BindingController.class);
    intercept = ctrl;
    proxy = new BindingControllerFcItf(proxyForCompCtrl,
        "binding-controller",
        new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController",
            false, false, false),
            false,
            intercept);
    ic.interfaces.put("binding-controller", proxy);
    ctrl = getFcController(ic, content, ContentController.class);
    intercept = ctrl;
    proxy = new ContentControllerFcItf(proxyForCompCtrl,
        "content-controller",
        new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController",
            false, false, false),
            false,
            intercept);
    ic.interfaces.put("content-controller", proxy);
    ctrl = getFcController(ic, content, SuperControllerNotifier.class);
    intercept = ctrl;
    proxy = new SuperControllerNotifierFcItf(proxyForCompCtrl,
        "super-controller",
        new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier",
            false, false, false),
            false,
            intercept);
    ic.interfaces.put("super-controller", proxy);
    ctrl = getFcController(ic, content, LifeCycleCoordinator.class);
    intercept = ctrl;
    proxy = new LifeCycleCoordinatorFcItf(proxyForCompCtrl,
        "lifecycle-controller",
        new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",
            false, false, false),
            false,
            intercept);
    ic.interfaces.put("lifecycle-controller", proxy);
    ctrl = getFcController(ic, content, NameController.class);
    intercept = ctrl;
    proxy = new NameControllerFcItf(proxyForCompCtrl,
        "name-controller",
        new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController",
            false, false, false),
            false,
            intercept);
    ic.interfaces.put("name-controller", proxy);

    // On return ic.interfaces holds exactly six entries and ic.internalInterfaces is still empty.
    return ic;
  }

  /**
   * Every controller is created fresh for each call, so two components never share controller
   * state.
   */
  public Component newFcControllerInstantiation(InitializationContext ic)
      throws InstantiationException
  {
    Object ctrl = null;
    // The assignment inside the add call lets the same new object be both recorded and kept for
    // the return value.
    ic.controllers.add(ctrl = new ComponentImpl());
    Component compctrl = (Component) ctrl;

    // These five objects are reachable only through ic.controllers; only the component controller
    // is returned.
    ic.controllers.add(ctrl = new CompositeBindingControllerImpl());
    ic.controllers.add(ctrl = new ContentControllerImpl());
    ic.controllers.add(ctrl = new SuperControllerImpl());
    ic.controllers.add(ctrl = new CompositeLifeCycleControllerImpl());
    ic.controllers.add(ctrl = new NameControllerImpl());

    return compctrl;
  }

  /** The types of the control interfaces above, followed by the given business types. */
  protected static InterfaceType[] withFcControlTypes(InterfaceType... business)
  {
    // The three false flags are, in order, client, optional and collection, so each control
    // interface is a mandatory single server interface.
    List<InterfaceType> types = new ArrayList<InterfaceType>(Arrays.asList(
        new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
        new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
        new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false),
        new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
        new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
        new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false)));
    // Business types follow the six control types, so calling with two types gives an
    // eight-element array and calling with none gives six.
    types.addAll(Arrays.asList(business));
    return types.toArray(new InterfaceType[types.size()]);
  }

}
