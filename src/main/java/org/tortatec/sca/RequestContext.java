package org.tortatec.sca;

/**
 * What a component can learn about the call it is serving.
 */
public interface RequestContext
{
  /** The name of the service that was called. */
  String getServiceName();

  /** The callback the caller handed with this call, or null. */
  <CB> CB getCallback();
}
