/*
 * Passes every SCAIntentController operation from a Julia component interface to the object held
 * in impl. The operations are adding, removing and listing intent handlers, including an extra
 * overload that scopes a handler by annotation type and interface name. impl is assigned in this
 * class only by setFcItfImpl, and getFcItfImpl returns that same reference. Each operation throws
 * a NullPointerException with a fixed message until a target has been set, and otherwise delegates
 * with the arguments unchanged, letting the target's checked exceptions propagate.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;

/**
 * Component interface for the {@link SCAIntentController} Fractal
 * interface. Each call is forwarded to the bound implementation.
 */
public class SCAIntentControllerFcItf extends BasicComponentInterface
  implements SCAIntentController
{

  /**
   * Target of all forwarded calls; null until setFcItfImpl stores one, and every operation tests
   * it before delegating.
   */
  private SCAIntentController impl;
  /**
   * Leaves the component, name, type and target unset; calls fail until setFcItfImpl provides the
   * target.
   */
  public SCAIntentControllerFcItf () {
  }
  public SCAIntentControllerFcItf (
    final Component component,
    final String name,
    final Type type,
    final boolean isInternal,
    final Object implementation)
  {
    super(component, name, type, isInternal, implementation);
  }
  public Object getFcItfImpl () {
    // Returns the exact reference last stored, or null if none has been set.
    return this.impl;
  }
  public void setFcItfImpl (final Object implementation) {
    // A non-SCAIntentController object fails with ClassCastException; null is accepted and makes
    // every later operation throw until a new target is set.
    this.impl = (SCAIntentController) implementation;
  }

  public void addFcIntentHandler(final IntentHandler intentHandler) throws IllegalLifeCycleException {
    // Guard giving a descriptive message when no target has been set; every operation repeats it
    // before delegating.
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.addFcIntentHandler(intentHandler);
    return;
  }

  public void addFcIntentHandler(final IntentHandler intentHandler, final String itfName, final Method method) throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.addFcIntentHandler(intentHandler, itfName, method);
    return;
  }

  public List<IntentHandler> listFcIntentHandler(final String itfName) throws NoSuchInterfaceException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // The target's raw List is returned as List<IntentHandler> with an unchecked conversion and is
    // not copied, so callers see the target's own list object.
    List ret = this.impl.listFcIntentHandler(itfName);
    return ret;
  }

  public void addFcIntentHandler(final IntentHandler intentHandler, final InterfaceFilter interfaceFilter) throws IllegalLifeCycleException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.addFcIntentHandler(intentHandler, interfaceFilter);
    return;
  }

  public void addFcIntentHandler(final IntentHandler intentHandler, final String itfName) throws NoSuchInterfaceException, IllegalLifeCycleException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.addFcIntentHandler(intentHandler, itfName);
    return;
  }

  public void removeFcIntentHandler(final IntentHandler intentHandler) throws IllegalLifeCycleException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.removeFcIntentHandler(intentHandler);
    return;
  }

  /**
   * Generic overload: T only constrains annotationType to an Annotation class, and both it and
   * itfName reach the target as they are. Unlike the String-scoped overloads, it declares only
   * IllegalLifeCycleException.
   */
  public <T extends Annotation> void addFcIntentHandler(final IntentHandler intentHandler, final Class<T> annotationType, final String itfName) throws IllegalLifeCycleException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.addFcIntentHandler(intentHandler, annotationType, itfName);
    return;
  }

  public void removeFcIntentHandler(final IntentHandler intentHandler, final String itfName, final Method method) throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // NoSuchInterfaceException, NoSuchMethodException and IllegalLifeCycleException from the
    // target propagate without wrapping.
    this.impl.removeFcIntentHandler(intentHandler, itfName, method);
    return;
  }

  public void removeFcIntentHandler(final IntentHandler intentHandler, final String itfName) throws NoSuchInterfaceException, IllegalLifeCycleException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.removeFcIntentHandler(intentHandler, itfName);
    return;
  }

  public void addFcIntentHandler(final IntentHandler intentHandler, final InterfaceMethodFilter interfaceMethodFilter) throws IllegalLifeCycleException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.addFcIntentHandler(intentHandler, interfaceMethodFilter);
    return;
  }

  public List<IntentHandler> listFcIntentHandler(final String itfName, final Method method) throws NoSuchInterfaceException, NoSuchMethodException {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // Same pass-through as the single-argument listing; the list comes back uncopied.
    List ret = this.impl.listFcIntentHandler(itfName, method);
    return ret;
  }
}
