/*
 * Service reference for ScopeItf whose three methods forward straight to the inherited service
 * field, without the null check the component interfaces perform.
 */
package org.ow2.frascati.tinfi;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class ScopeItfFcSR extends ServiceReferenceImpl<org.ow2.frascati.tinfi.ScopeItf> implements org.ow2.frascati.tinfi.ScopeItf
{
  public ScopeItfFcSR(Class<org.ow2.frascati.tinfi.ScopeItf> sItf, org.ow2.frascati.tinfi.ScopeItf service)
  {
    super(sItf, service);
  }

  /**
   * Returns this reference rather than the wrapped service, so callers keep going through the
   * forwarding methods.
   */
  @Override
  public org.ow2.frascati.tinfi.ScopeItf getService()
  {
    return this;
  }

  @Override
  public void run()
  {
    service.run();
  }

  @Override
  public java.lang.Object[] loop()
  {
    return service.loop();
  }

  @Override
  public Object getContent(long d)
  {
    return service.getContent(d);
  }

}
