package org.tortatec.sca;

/**
 * A reference to a service of type B.
 */
public interface ServiceReference<B>
{
  B getService();

  Class<B> getBusinessInterface();
}
