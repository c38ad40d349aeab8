/*
 * Builds ScopeRequestImpl primitives on the scaPrimitive membrane. newFcInstance(Object) checks
 * the content class against ScopeItf and takes the control interfaces from
 * newFcInitializationContext. It stores the content class and the full type, then publishes server
 * "s" and client "c", each behind its own interceptor, and initialises the controllers.
 */
package org.ow2.frascati.tinfi;

import bralara.generated.scaPrimitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the ScopeRequestImpl primitive: server "s" and client "c", both ScopeItf.
 */
public class ScopeRequestImplFCscaPrimitiveFC17aac164 extends scaPrimitive implements Factory
{
  /**
   * Index 0 is server "s" and index 1 client "c", the one with the true client flag; the proxies
   * below use these indexes.
   */
  private static final InterfaceType[] BUSINESS_TYPES = {
    new BasicInterfaceType("s", "org.ow2.frascati.tinfi.ScopeItf", false, false, false),
    new BasicInterfaceType("c", "org.ow2.frascati.tinfi.ScopeItf", true, false, false) };

  public Type getFcInstanceType()
  {
    try
    {
      return new BasicComponentType(BUSINESS_TYPES);
    }
    catch (InstantiationException ie)
    {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  public Object getFcControllerDesc()
  {
    return "scaPrimitive";
  }

  public Object getFcContentDesc()
  {
    return "org.ow2.frascati.tinfi.ScopeRequestImpl";
  }

  public Object newFcContent() throws InstantiationException
  {
    // The content class is placed on the initialization context in newFcInstance(Object).
    return null;
  }

  public Component newFcInstance() throws InstantiationException
  {
    Object content = newFcContent();
    return newFcInstance(content);
  }

  public Component newFcInstance(Object content)
    throws InstantiationException
  {
    // Refuses to build the component if the content class does not implement ScopeItf, the type of
    // "s".
    if (!ScopeItf.class.isAssignableFrom(ScopeRequestImpl.class)) {
      throw new InstantiationException("org.ow2.frascati.tinfi.ScopeRequestImpl should implement org.ow2.frascati.tinfi.ScopeItf");
    }

    InitializationContext ic = newFcInitializationContext(content);
    ic.content = ScopeRequestImpl.class;
    Component proxyForCompCtrl = (Component)ic.interfaces.get("component");
    ic.type = new BasicComponentType(withFcControlTypes(BUSINESS_TYPES));

    // Server "s" and client "c" get interceptors of different classes; addFcInterface registers
    // each as a controller and places it behind its proxy.
    ScopeItfInterceptorSCALCb56bb98SCACCIntent intercept0 = new ScopeItfInterceptorSCALCb56bb98SCACCIntent();
    addFcInterface(ic, new ScopeItfFcInItf(proxyForCompCtrl, "s", BUSINESS_TYPES[0], false, intercept0), intercept0);
    ScopeItfInterceptorSCAIntent intercept1 = new ScopeItfInterceptorSCAIntent();
    // The proxy for "c" has intercept1 as its impl, so its own null check never fires; calls
    // through "c" go to intercept1.
    addFcInterface(ic, new ScopeItfFcInItf(proxyForCompCtrl, "c", BUSINESS_TYPES[1], false, intercept1), intercept1);
    // Runs after all thirteen control objects and both business interceptors are in
    // ic.controllers.
    initFcController(ic);

    return proxyForCompCtrl;
  }
}
