package org.ow2.frascati.tinfi.control.content;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;

/**
 * Control of the content instances of a primitive: their class, their scope, and the property and
 * reference values pushed into them.
 */
public interface SCAExtendedContentController
{
  Class<?> getFcContentClass();

  void setFcContentClass(Class<?> contentClass)
      throws IllegalLifeCycleException, ContentInstantiationException;

  /** The instance that serves the current call, per the content's scope. */
  Object getFcContent() throws ContentInstantiationException;

  void setFcContent(Object content) throws IllegalLifeCycleException, ContentInstantiationException;

  /** Ends the call served by content; endsConversation also ends the current conversation. */
  void releaseFcContent(Object content, boolean endsConversation);

  void eagerInit() throws ContentInstantiationException;

  void start() throws ContentInstantiationException;

  void stop() throws ContentInstantiationException;

  void setPropertyValue(String name, Object value);

  Class<?> getPropertyType(String name);

  String[] getPropertyNames();

  boolean containsPropertyName(String name);

  void setReferenceValue(String name, ServiceReference<?> value);

  void unsetReferenceValue(String name);

  RequestContext getRequestContext();

  void setRequestContext(RequestContext requestContext);
}
