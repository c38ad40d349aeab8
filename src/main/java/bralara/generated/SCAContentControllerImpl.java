/*
 * Creates and hands out the content instances of a primitive and keeps them filled with its
 * references, properties and context. What getFcContent returns depends on the scope read from the
 * class's @Scope: one shared instance for COMPOSITE or after setFcContent, one per thread during a
 * REQUEST, one per conversation for CONVERSATION, and otherwise a new instance per call. Callers
 * mark a call with setRequestContext and end it with releaseFcContent, and the per-thread stack of
 * request contexts decides the request and conversation instances. Property and reference changes
 * are stored for later instances and also pushed into the instances that are live now.
 */
package bralara.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.oasis.RequestContextImpl;
import org.ow2.frascati.tinfi.osoa.ConversationImpl;
import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;
import org.oasisopen.sca.annotation.Scope;

/**
 * Content control of a primitive. The content class comes from the factory; its instances are
 * made per its @Scope. Its public fields receive what the component holds: a field named after a
 * client interface gets the reference's service, a ComponentContext field gets the component's
 * context, and every other public non-static, non-final field is a property.
 */
public class SCAContentControllerImpl implements SCAExtendedContentController, Controller
{
  private Class<?> contentClass;
  private String scope;
  private Object compositeContent;
  /**
   * True after setFcContent. It makes getFcContent return compositeContent whatever the scope,
   * until the content class is set again.
   */
  private boolean contentSet;
  /**
   * Keyed by conversation and filled only for CONVERSATION scope. It is emptied when a
   * conversation ends, on stop, and on a class change.
   */
  private final Map<ConversationImpl, Object> conversationContents = new HashMap<ConversationImpl, Object>();
  /**
   * Each thread's stack of request contexts. The top is the current one, so releasing a nested
   * call restores the outer context.
   */
  private final ThreadLocal<Deque<RequestContext>> requests =
      ThreadLocal.withInitial(ArrayDeque::new);
  /**
   * The calling thread's request-scoped instance, kept only while that thread's request stack is
   * non-empty.
   */
  private final ThreadLocal<Object> requestContent = new ThreadLocal<Object>();
  /**
   * Values set through setPropertyValue, injected into each new instance.
   */
  private final Map<String, Object> properties = new HashMap<String, Object>();
  /**
   * Bound references by client interface name; their services are injected into fields of the same
   * name.
   */
  private final Map<String, ServiceReference<?>> references = new HashMap<String, ServiceReference<?>>();
  /**
   * Client interface names from the component type; fields with these names are never treated as
   * properties.
   */
  private final Set<String> referenceNames = new HashSet<String>();
  private ComponentContext context;
  private SCALifeCycleControllerImpl lc;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    // Reads the scope and clears any cached instances before the first instance can be made.
    setContentClass((Class<?>) ic.content);
    for (InterfaceType it : ((ComponentType) ic.type).getFcInterfaceTypes()) {
      if (it.isFcClientItf()) {
        referenceNames.add(it.getFcItfName());
      }
    }
    context = (ComponentContext) ic.interfaces.get("sca-component-controller");
    lc = (SCALifeCycleControllerImpl) TinfiComponentInterceptor.unwrap(ic.getInterface("lifecycle-controller"));
  }

  public Class<?> getFcContentClass()
  {
    return contentClass;
  }

  public void setFcContentClass(Class<?> contentClass) throws IllegalLifeCycleException
  {
    // Refused while lc.fcState is 2. On success the shared and conversation instances are dropped
    // and made again from the new class.
    checkStopped();
    setContentClass(contentClass);
  }

  public synchronized Object getFcContent() throws ContentInstantiationException
  {
    // contentSet wins over the scope: after setFcContent, even a STATELESS class returns the set
    // instance.
    if (contentSet || "COMPOSITE".equals(scope)) {
      if (compositeContent == null) {
        compositeContent = newContent();
      }
      return compositeContent;
    }
    // Outside any request the stack is empty, so each call gets a fresh instance that is not
    // cached. Inside one, for example after setRequestContext(rc), two calls on the same thread
    // return the same instance until the matching releaseFcContent.
    if ("REQUEST".equals(scope)) {
      Object content = requestContent.get();
      if (content == null) {
        content = newContent();
        if (!requests.get().isEmpty()) {
          requestContent.set(content);
        }
      }
      return content;
    }
    // The conversation comes from the top request context, and only a RequestContextImpl carries
    // one.
    ConversationImpl conversation = currentConversation();
    // A CONVERSATION-scoped class with no current conversation falls through to a fresh instance,
    // as do STATELESS and unrecognised scopes.
    if ("CONVERSATION".equals(scope) && conversation != null) {
      Object content = conversationContents.get(conversation);
      if (content == null) {
        content = newContent();
        conversationContents.put(conversation, content);
      }
      return content;
    }
    return newContent();
  }

  public synchronized void setFcContent(Object content)
      throws IllegalLifeCycleException, ContentInstantiationException
  {
    checkStopped();
    // A null content fails this check as well.
    if (!contentClass.isInstance(content)) {
      throw new ContentInstantiationException("The content is not an instance of " + contentClass.getName());
    }
    // Injects before storing, so the instance already holds its references, properties and context
    // when getFcContent hands it out.
    inject(content);
    compositeContent = content;
    contentSet = true;
  }

  public synchronized void releaseFcContent(Object content, boolean endsConversation)
  {
    // Read before the pop below, because the conversation belongs to the request context being
    // released.
    ConversationImpl conversation = currentConversation();
    if (endsConversation && conversation != null) {
      conversation.end();
      conversationContents.remove(conversation);
    }
    Deque<RequestContext> stack = requests.get();
    // A release with no pushed context leaves the empty stack alone.
    if (!stack.isEmpty()) {
      stack.pop();
    }
    // Example: two nested setRequestContext calls give depth two. The first release leaves depth
    // one and keeps the request instance; the second empties the stack and drops it.
    if (stack.isEmpty()) {
      requestContent.remove();
    }
  }

  /** Makes the composite-scoped instance now rather than at the first call. */
  public synchronized void eagerInit() throws ContentInstantiationException
  {
    // Other scopes make their instances on demand, and an instance already made or set is kept.
    if ("COMPOSITE".equals(scope) && compositeContent == null) {
      compositeContent = newContent();
    }
  }

  public void start() throws ContentInstantiationException
  {
    eagerInit();
  }

  /** Ends the open conversations. */
  public synchronized void stop()
  {
    // Only conversations that received an instance are tracked here, so only those are ended.
    for (ConversationImpl conversation : conversationContents.keySet()) {
      conversation.end();
    }
    conversationContents.clear();
  }

  public synchronized void setPropertyValue(String name, Object value)
  {
    // propertyField is null for unknown names and for fields that are static, final, named after a
    // reference, or of type ComponentContext.
    Field field = propertyField(name);
    if (field == null) {
      throw new IllegalArgumentException("No such property: " + name);
    }
    // Stored so that instances made later receive it as well.
    properties.put(name, value);
    for (Object content : liveContents()) {
      set(field, content, value);
    }
  }

  public Class<?> getPropertyType(String name)
  {
    Field field = propertyField(name);
    // Returns null instead of throwing for a name that is not a property.
    return field == null ? null : field.getType();
  }

  public String[] getPropertyNames()
  {
    List<String> names = new ArrayList<String>();
    // getFields lists public fields only, inherited ones included, so private fields are never
    // properties.
    for (Field field : contentClass.getFields()) {
      if (isProperty(field)) {
        names.add(field.getName());
      }
    }
    return names.toArray(new String[names.size()]);
  }

  public boolean containsPropertyName(String name)
  {
    return propertyField(name) != null;
  }

  public synchronized void setReferenceValue(String name, ServiceReference<?> value)
  {
    references.put(name, value);
    // getService is read once, and the same object is written into every live instance.
    pushReference(name, value.getService());
  }

  public synchronized void unsetReferenceValue(String name)
  {
    references.remove(name);
    // Live instances get null. Later instances keep the field's constructor value, since inject
    // skips names with no reference.
    pushReference(name, null);
  }

  public RequestContext getRequestContext()
  {
    // peek gives null on an empty stack, so outside a request there is no context.
    return requests.get().peek();
  }

  /** Starts a call with the given context; releaseFcContent ends it. */
  public void setRequestContext(RequestContext requestContext)
  {
    requests.get().push(requestContext);
  }

  private void setContentClass(Class<?> contentClass)
  {
    Scope s = contentClass.getAnnotation(Scope.class);
    this.contentClass = contentClass;
    // Example: @Scope("conversation") gives CONVERSATION, and a class with no annotation gives
    // STATELESS.
    this.scope = s == null ? "STATELESS" : s.value().toUpperCase();
    compositeContent = null;
    contentSet = false;
    conversationContents.clear();
  }

  private void checkStopped() throws IllegalLifeCycleException
  {
    // Refuses the change while the lifecycle controller's fcState is 2.
    if (lc.fcState == 2) {
      throw new IllegalLifeCycleException("The component must be stopped");
    }
  }

  private ConversationImpl currentConversation()
  {
    RequestContext rc = getRequestContext();
    return rc instanceof RequestContextImpl ? ((RequestContextImpl) rc).getConversation() : null;
  }

  private Object newContent() throws ContentInstantiationException
  {
    try {
      // Needs a public no-argument constructor. A missing one, or a constructor or injection that
      // throws, is wrapped in ContentInstantiationException.
      Object content = contentClass.getConstructor().newInstance();
      inject(content);
      return content;
    } catch (ReflectiveOperationException | RuntimeException e) {
      throw new ContentInstantiationException(e);
    }
  }

  private void inject(Object content)
  {
    for (Field field : contentClass.getFields()) {
      // Static fields are shared by all instances, so none of the three kinds of value is written
      // to them.
      if (Modifier.isStatic(field.getModifiers())) {
        continue;
      }
      // A ComponentContext-typed field always gets the context, whatever its name. Unset
      // properties and unbound references leave the field as the constructor set it.
      if (field.getType() == ComponentContext.class) {
        set(field, content, context);
      } else if (references.containsKey(field.getName())) {
        set(field, content, references.get(field.getName()).getService());
      } else if (isProperty(field) && properties.containsKey(field.getName())) {
        set(field, content, properties.get(field.getName()));
      }
    }
  }

  private void pushReference(String name, Object service)
  {
    try {
      // getField finds public fields only. A reference with no such field stays in references but
      // is written nowhere.
      Field field = contentClass.getField(name);
      for (Object content : liveContents()) {
        set(field, content, service);
      }
    } catch (NoSuchFieldException e) {
      // the content does not take this reference
    }
  }

  private List<Object> liveContents()
  {
    List<Object> contents = new ArrayList<Object>(conversationContents.values());
    if (compositeContent != null) {
      contents.add(compositeContent);
    }
    // Only the calling thread's request instance is visible here, so request instances of other
    // threads keep their old values.
    if (requestContent.get() != null) {
      contents.add(requestContent.get());
    }
    return contents;
  }

  private boolean isProperty(Field field)
  {
    int m = field.getModifiers();
    // Final fields cannot be written by set, so they are excluded. A field named after a client
    // interface is a reference, not a property.
    return !Modifier.isStatic(m) && !Modifier.isFinal(m) && !referenceNames.contains(field.getName())
        && field.getType() != ComponentContext.class;
  }

  private Field propertyField(String name)
  {
    try {
      Field field = contentClass.getField(name);
      return isProperty(field) ? field : null;
    } catch (NoSuchFieldException e) {
      return null;
    }
  }

  private static void set(Field field, Object content, Object value)
  {
    try {
      field.set(content, value);
    } catch (IllegalAccessException e) {
      // Turns the checked exception into an unchecked one so callers need no throws clause.
      throw new IllegalArgumentException(e);
    }
  }
}
