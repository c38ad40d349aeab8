package bralara.generated;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.loader.Generated;
import org.ow2.frascati.tinfi.api.control.IllegalPromoterException;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

public class SCAPrimitivePropertyControllerImpl
    implements Controller, Generated, SCAPropertyController
{
  private void initContentController(InitializationContext ic)
      throws InstantiationException
  {
    // The content controller cast is unchecked. Every property lookup fails with a
    // NullPointerException if this interface was not registered under this key.
    this.weaveableSCACC = (SCAExtendedContentController) 
        ic.interfaces.get("/sca-content-controller");
    initPropertyControllerBase(ic);
  }
  
  private void setDeclaredValue(String name,Object value)
      throws IllegalArgumentException
  {
    this.weaveableSCACC.setPropertyValue(name, value);
  }
  
  private Map<String, Object> values = new HashMap<String, Object>();
  
  private Map<String, Class<?>> types = new HashMap<String, Class<?>>();
  
  private void storeType(String name,Class<?> type){
    this.types.put(name, type);
  }
  
  private Map<String, SCAPropertyController> promoters = 
      new HashMap<String, SCAPropertyController>();
  
  private SCAExtendedContentController weaveableSCACC;
  
  public NameController weaveableOptNC;
  
  public boolean isDeclared(String name){
    return this.weaveableSCACC.containsPropertyName(name);
  }
  
  /**
   * The value is kept in this controller's map and also pushed into the content. Because the map
   * is updated first, it keeps the value even if the content rejects it with
   * IllegalArgumentException.
   */
  private void storeValue(String name, Object value) throws IllegalArgumentException {
    this.values.put(name, value);
    this.setDeclaredValue(name, value);
  }

  private boolean declaresPropertyName(String name){
    return this.weaveableSCACC.containsPropertyName(name);
  }

  private void initPropertyControllerBase(InitializationContext ic) throws InstantiationException {
    return;
  }

  private Map<String, String> promoterPropNames =
    new HashMap<String, String>();

  private void setDefaultType(String name, Class<?> type) {
    return;
  }

  private void setDefaultValue(String name, Object value) throws IllegalArgumentException {
    return;
  }
  
  private String[] getDeclaredPropertyNames()
  {
    return this.weaveableSCACC.getPropertyNames();
  }

  private Class<?> getLocalType(String name) {
    // A type stored with setType takes priority over the type declared in the content.
    if (this.types.containsKey(name)) {
      // type dynamically added, different from the declared one
      return this.types.get(name);
    } else {
      return this.getDeclaredType(name);
    }
  }
  
  private Class<?> getDefaultType(String name) {
    return null;
  }

  private Object getDefaultValue(String name) {
    return null;
  }

  public void setType(String name, Class<?> type){
    SCAPropertyController promoter = this.promoters.get(name);
    if (promoter == null) {
      // no promoter, store type directly into this component
      this.storeType(name, type);
    } else {
      // promoter found, must call it (and not store type itself!)
      String promoterPropName = this.promoterPropNames.get(name);
      promoter.setType(promoterPropName, type);
    }
  }

  private Class<?> getDeclaredType(String name){
    return this.weaveableSCACC.getPropertyType(name);
  }

  @Override
  public void initFcController(InitializationContext ic)
      throws InstantiationException
  {
    // The name controller is optional and may stay null. It must be looked up before content
    // initialization, even though only setPromoter uses it.
    this.weaveableOptNC = (NameController)
        ic.getOptionalInterface("name-controller");
    this.initContentController(ic);
  }
  
  private Object getLocalValue(String name) {
    // This only returns values set through this controller, never values declared in the content.
    // A declared but unset property gives null here.
    return this.values.get(name);
  }
  
  public void setValue(String name, Object value)
    throws IllegalArgumentException
  {
    // While a promoter is registered, this controller's own stored value is neither read nor
    // written. After removePromoter, an older local value becomes visible again.
    SCAPropertyController promoter = this.promoters.get(name);
    if (promoter == null) {
      // no promoter, store value directly into this component from now on
      this.storeValue(name, value);
    } else {
      // promoter found, must modify its value (and not modify this value itself!)
      String promoterPropName = this.promoterPropNames.get(name);
      promoter.setValue(promoterPropName, value);
    }
  }

  private boolean containsLocalPropertyName(String name) {
    boolean b;
    b = this.values.containsKey(name);
    // A name counts as present when it has been set locally or is declared by the content, even if
    // it has never been given a value.
    if (!b){
      b = this.declaresPropertyName(name);
    } 
    return b;
  }
  
  private String[] getLocalPropertyNames()
  {
    // get keys as not all property values will be assigned necessarily
    Set<String> keys = new HashSet<String>(this.values.keySet());
    String[] declared = this.getDeclaredPropertyNames();
    keys.addAll(Arrays.asList(declared));
    
    return keys.toArray(new String[keys.size()]);
  }
  
  /**
   * Extra initialization hook. Does nothing.
   */
  private void initPropertyControllerExtra(InitializationContext ic)
      throws InstantiationException
  {
  }
  
  public Class<?> getType(String name) {
    SCAPropertyController promoter = this.promoters.get(name);
    if (promoter == null) {
      // no promoter, get type defined directly into this component
      return this.getLocalType(name);
    } else {
      // promoter found, get type defined by it
      String promoterPropName = this.promoterPropNames.get(name);
      return promoter.getType(promoterPropName);
    }
  }

  private boolean hasBeenSetLocally(String name) {
    return this.values.containsKey(name);
  }
  
  public Object getValue(String name) {
    SCAPropertyController promoter = this.promoters.get(name);
    if (promoter == null) {
      // no promoter, get value defined directly into this component
      return this.getLocalValue(name);
    } else {
      // promoter found, get value through it
      String promoterPropName = this.promoterPropNames.get(name);
      return promoter.getValue(promoterPropName);
    }
  }
  
  public boolean containsPropertyName(String name){
    SCAPropertyController promoter = this.promoters.get(name);
    if (promoter == null) {
      // no promoter, check the name in this component
      return this.containsLocalPropertyName(name);
    } else {
      // promoter found, check the name through it
      String promoterPropName = this.promoterPropNames.get(name);
      return promoter.containsPropertyName(promoterPropName);
    }
  }
  
  public String[] getPropertyNames()
  {
    String[] localNames = this.getLocalPropertyNames();
  
    // Promoted names are included even when this component neither declares nor sets them.
    Set<String> keys = new HashSet<String>(this.promoters.keySet());
    keys.addAll(Arrays.asList(localNames));
    
    return keys.toArray(new String[keys.size()]);

  }
  
  private boolean hasDefaultBeenSet(String name) {
    return false;
  }

  private boolean containsDefaultPropertyName(String name){
    return false;
  }
  
  private String[] getDefaultPropertyNames()
  {
    return null;
  }

  public boolean hasBeenSet(String name) {
    SCAPropertyController promoter = this.promoters.get(name);
    if (promoter == null) {
      // no promoter, check whether the value was set directly in this component
      return this.hasBeenSetLocally(name);
    } else {
      // promoter found, check through it
      String promoterPropName = this.promoterPropNames.get(name);
      return promoter.hasBeenSet(promoterPropName);
    }
  }

  public void setPromoter(String name, SCAPropertyController promoter)
      throws IllegalPromoterException
  {
    // Registering again under the same name replaces the earlier promoter. The promoted property
    // name defaults to the local name.
    SCAPropertyController previous = this.promoters.put(name, promoter);
    String previousPropName = this.promoterPropNames.put(name, name);
    
    SCAPropertyController peer = promoter.getPromoter(name);
    if (peer != null) {
      // The peer is unwrapped twice, from interface to interceptor to delegate, so it can be
      // compared with this controller. Any peer that is not a ComponentInterface wrapping an
      // Interceptor fails with a ClassCastException.
      Object peerInterceptor = ((ComponentInterface) peer).getFcItfImpl();
      Object peerImpl = ((Interceptor) peerInterceptor).getFcItfDelegate();
      if (peerImpl == this) {
        // Without a name controller the exception carries no name.
        String compname = this.weaveableOptNC == null ? null : this.weaveableOptNC.getFcName();
        
        // Only a direct two-way cycle is rejected: the promoter itself promotes the same name back
        // to this controller. Longer cycles are not detected. The earlier promoter, if any, is put
        // back before this is thrown, so a failed call leaves no cycle registered.
        if (previous == null) {
          this.removePromoter(name);
        } else {
          this.promoters.put(name, previous);
          this.promoterPropNames.put(name, previousPropName);
        }
        throw new IllegalPromoterException(compname);
      }
    }
  }

  public SCAPropertyController getPromoter(String name) {
    return this.promoters.get(name);
  }
  
  public void setPromoter(String name, SCAPropertyController promoter, String promoterPropertyName)
      throws IllegalPromoterException
  {
    this.setPromoter(name, promoter);
    // This runs after the two-argument overload, so it overwrites the default name mapping. It is
    // never reached when that call throws, which leaves the earlier mapping in place.
    this.promoterPropNames.put(name, promoterPropertyName);
  }

  public String getPromoterPropertyName(String name) {
    return this.promoterPropNames.get(name);
  }

  /**
   * Removes both the promoter and its name mapping together. Every delegating method relies on
   * these two maps staying in step.
   */
  public void removePromoter(String name) {
    this.promoters.remove(name);
    this.promoterPropNames.remove(name);
  }

  public String getFcGeneratorParameters()
  {
    return "(org.objectweb.fractal.juliac.spoon.MixinClassGenerator bralara.generated.SCAPrimitivePropertyControllerImpl org.objectweb.fractal.julia.BasicControllerMixin org.ow2.frascati.tinfi.control.content.UseSCAContentControllerMixin org.objectweb.fractal.julia.control.name.UseNameControllerMixin org.ow2.frascati.tinfi.control.property.SCAPrimitivePropertyControllerMixin org.ow2.frascati.tinfi.control.property.SCAPropertyControllerMixin org.ow2.frascati.tinfi.control.property.SCAPropertyPromoterMixin)";
  }
}
