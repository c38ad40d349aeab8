/*
 * Exposes a content controller as a component interface: each business method checks that a
 * delegate has been set, then forwards the call with the same arguments and returns the delegate's
 * result unchanged. The delegate is held in a private field that only setFcItfImpl writes and
 * getFcItfImpl reads back. Any call made before setFcItfImpl has stored a non-null delegate fails
 * with a NullPointerException that carries a fixed message, and no controller code runs.
 */
package org.ow2.frascati.tinfi.control.content;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Component interface class.
 */
public class SCAExtendedContentControllerFcItf extends BasicComponentInterface
  implements SCAExtendedContentController
{
  /*
   * The content controller delegate.
   */
  private SCAExtendedContentController impl;

  /**
   * Empty constructor.
   */
  public SCAExtendedContentControllerFcItf() {}
  
  /**
   * Component interface constructor.
   */
  public SCAExtendedContentControllerFcItf(
      Component comp, String itfName, Type itfType, boolean isInternal,
      Object impl)
  {
    // Passes impl on to the superclass. The impl field of this class is assigned only inside
    // setFcItfImpl, so the forwarding methods below see a delegate only after that method has run
    // with a non-null value.
    super(comp,itfName,itfType,isInternal,impl);
  }

  /**
   * @return the content controller delegate.
   */
  public Object getFcItfImpl() {
    // Returns the field as stored, which is null while no delegate has been set.
    return impl;
  }

  /**
   * Sets the content controller delegate.
   */
  public void setFcItfImpl(Object impl) {
    // The cast rejects any object that does not implement SCAExtendedContentController with a
    // ClassCastException. Null passes the cast and leaves the interface unbound, so later calls
    // stop at the null checks.
    this.impl = (SCAExtendedContentController) impl;
  }


//
// Business interface implementation
//

   public void releaseFcContent(Object obj, boolean isErroneous)
  {
    
      // Every forwarding method runs this same check first, so an unbound interface always fails
      // with this one message rather than a bare NullPointerException from the delegate call.
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      // Both arguments go through unchanged, and any unchecked exception from the delegate reaches
      // the caller as is.
      impl.releaseFcContent(obj,isErroneous);
  }

   public Class<?> getPropertyType(String propertyName)
  {
    Class<?> ret = null;
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      // The delegate's answer is returned as produced, including null. The null initial value is
      // never what the caller gets, because the check above either throws or lets this assignment
      // run.
      ret = impl.getPropertyType(propertyName);
    return ret;
  }

   public void unsetReferenceValue(String referenceName)
  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      impl.unsetReferenceValue(referenceName);
  }

   public void eagerInit()
       throws org.ow2.frascati.tinfi.api.control.ContentInstantiationException  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      // A ContentInstantiationException from the delegate is not caught here; it propagates
      // directly, as the signature declares.
      impl.eagerInit();
  }

   public org.oasisopen.sca.RequestContext getRequestContext()
  {
    org.oasisopen.sca.RequestContext ret = null;
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      ret = impl.getRequestContext();
    return ret;
  }

   public void setFcContent(Object anObject)
       throws org.objectweb.fractal.api.control.IllegalLifeCycleException, org.ow2.frascati.tinfi.api.control.ContentInstantiationException 
  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      // Both declared checked exceptions, IllegalLifeCycleException and
      // ContentInstantiationException, propagate straight from the delegate to the caller.
      impl.setFcContent(anObject);
  }

   public void setRequestContext(org.oasisopen.sca.RequestContext requestContext)
  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      impl.setRequestContext(requestContext);
  }

   public Class<?> getFcContentClass()
  {
    Class<?> ret = null;
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      ret = impl.getFcContentClass();
    return ret;
  }

   public boolean containsPropertyName(String propertyName)
  {
    boolean ret = false;
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      // The false initial value is never returned: either the check above throws or the delegate's
      // answer replaces it.
      ret = impl.containsPropertyName(propertyName);
    return ret;
  }

   public String [] getPropertyNames()
  {
    String [] ret = null;
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      ret = impl.getPropertyNames();
    return ret;
  }

   public void start()
       throws org.ow2.frascati.tinfi.api.control.ContentInstantiationException  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      impl.start();
  }

   public void setFcContentClass(Class<?> contentClass)
       throws org.objectweb.fractal.api.control.IllegalLifeCycleException, org.ow2.frascati.tinfi.api.control.ContentInstantiationException 
  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      // Like setFcContent, this lets IllegalLifeCycleException and ContentInstantiationException
      // from the delegate pass through uncaught.
      impl.setFcContentClass(contentClass);
  }

   public void stop()
       throws org.ow2.frascati.tinfi.api.control.ContentInstantiationException  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      impl.stop();
  }

   public void setPropertyValue(String propertyName, Object value)
  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      impl.setPropertyValue(propertyName,value);
  }

   public void setReferenceValue(String referenceName, org.oasisopen.sca.ServiceReference<?> value)
  {
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      impl.setReferenceValue(referenceName,value);
  }

   public Object getFcContent()
       throws org.ow2.frascati.tinfi.api.control.ContentInstantiationException 
  {
    Object ret = null;
    
      if (impl == null)
        throw new NullPointerException("Trying to invoke a method on a " +
            "client or server interface whose complementary interface is not bound.");
        
      // May raise ContentInstantiationException from the delegate, which reaches the caller
      // unwrapped.
      ret = impl.getFcContent();
    return ret;
  }

}
