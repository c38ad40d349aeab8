package org.tortatec.sca;

import java.util.Collection;

/**
 * The view a component has of itself: its name, references, properties and current request.
 */
public interface ComponentContext
{
  String getURI();

  <B> B getService(Class<B> businessInterface, String referenceName) throws IllegalArgumentException;

  <B> Collection<B> getServices(Class<B> businessInterface, String referenceName) throws IllegalArgumentException;

  <B> ServiceReference<B> getServiceReference(Class<B> businessInterface, String referenceName) throws IllegalArgumentException;

  <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String referenceName) throws IllegalArgumentException;

  <B> B getProperty(Class<B> type, String propertyName) throws IllegalArgumentException;

  <B> ServiceReference<B> createSelfReference(Class<B> businessInterface) throws IllegalArgumentException;

  <B> ServiceReference<B> createSelfReference(Class<B> businessInterface, String serviceName) throws IllegalArgumentException;

  <B> ServiceReference<B> cast(B target) throws IllegalArgumentException;

  RequestContext getRequestContext();
}
