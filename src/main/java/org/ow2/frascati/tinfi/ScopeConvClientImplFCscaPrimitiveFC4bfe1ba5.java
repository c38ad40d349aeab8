/*
 * Builds ScopeConvClientImpl primitives on the scaPrimitive membrane. newFcInstance(Object) checks
 * the content class and gets the control interfaces from newFcInitializationContext. It then
 * records the content class and the full type, adds server "r" behind an interceptor and client
 * "s" with no implementation, and initialises the controllers.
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
 * Factory for the ScopeConvClientImpl primitive: server "r" and client "s", both ScopeConvItf.
 */
public class ScopeConvClientImplFCscaPrimitiveFC4bfe1ba5 extends scaPrimitive implements Factory
{
  /**
   * Index 0 is server "r" and index 1 client "s", marked by its true client flag; both indexes are
   * reused for the types and proxies below.
   */
  private static final InterfaceType[] BUSINESS_TYPES = {
    new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ScopeConvItf", false, false, false),
    new BasicInterfaceType("s", "org.ow2.frascati.tinfi.ScopeConvItf", true, false, false) };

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
    return "org.ow2.frascati.tinfi.ScopeConvClientImpl";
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
    // Stops before any context is built if the content class does not implement the type of the
    // server interface.
    if (!ScopeConvItf.class.isAssignableFrom(ScopeConvClientImpl.class)) {
      throw new InstantiationException("org.ow2.frascati.tinfi.ScopeConvClientImpl should implement org.ow2.frascati.tinfi.ScopeConvItf");
    }

    InitializationContext ic = newFcInitializationContext(content);
    // ic.content is overwritten with the class, so the content passed in, null from
    // newFcInstance(), is not kept.
    ic.content = ScopeConvClientImpl.class;
    Component proxyForCompCtrl = (Component)ic.interfaces.get("component");
    ic.type = new BasicComponentType(withFcControlTypes(BUSINESS_TYPES));

    ScopeConvItfInterceptorSCALCb56bb98SCACCIntent intercept0 = new ScopeConvItfInterceptorSCALCb56bb98SCACCIntent();
    addFcInterface(ic, new ScopeConvItfFcInItf(proxyForCompCtrl, "r", BUSINESS_TYPES[0], false, intercept0), intercept0);
    // The client proxy gets a null impl and no interceptor, so calling through "s" before it is
    // bound throws the NullPointerException in ScopeConvItfFcInItf.target().
    ic.interfaces.put("s", new ScopeConvItfFcInItf(proxyForCompCtrl, "s", BUSINESS_TYPES[1], false, null));
    initFcController(ic);

    return proxyForCompCtrl;
  }
}
