/*
 * Contract for attaching intent handlers to a component's methods at several scopes: every
 * interface, the interfaces an InterfaceFilter accepts, the methods an InterfaceMethodFilter
 * accepts, one interface named itfName, or one method of it. Listing and removal come only in the
 * by-name forms, plus a removal with no name. Adding and removing declare
 * IllegalLifeCycleException; listing does not.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.InterfaceFilter;
import org.ow2.frascati.tinfi.api.InterfaceMethodFilter;

/**
 * Control interface of the intent handlers of a component. Handlers are added and removed while
 * the component is stopped.
 */
public interface SCABasicIntentController
{
  void addFcIntentHandler(IntentHandler handler) throws IllegalLifeCycleException;

  void addFcIntentHandler(IntentHandler handler, InterfaceFilter filter) throws IllegalLifeCycleException;

  void addFcIntentHandler(IntentHandler handler, InterfaceMethodFilter filter) throws IllegalLifeCycleException;

  /**
   * Declares NoSuchInterfaceException, for an itfName the component does not have.
   */
  void addFcIntentHandler(IntentHandler handler, String itfName)
      throws NoSuchInterfaceException, IllegalLifeCycleException;

  /**
   * Also declares NoSuchMethodException, for a method that the named interface does not have.
   */
  void addFcIntentHandler(IntentHandler handler, String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException;

  List<IntentHandler> listFcIntentHandler(String itfName) throws NoSuchInterfaceException;

  List<IntentHandler> listFcIntentHandler(String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException;

  /**
   * Takes no interface name, unlike the other removal forms.
   */
  void removeFcIntentHandler(IntentHandler handler) throws IllegalLifeCycleException;

  void removeFcIntentHandler(IntentHandler handler, String itfName)
      throws NoSuchInterfaceException, IllegalLifeCycleException;

  void removeFcIntentHandler(IntentHandler handler, String itfName, Method method)
      throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException;
}
