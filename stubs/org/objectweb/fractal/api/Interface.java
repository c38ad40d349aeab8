/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api;

public interface Interface
{
  Component getFcItfOwner();

  String getFcItfName();

  Type getFcItfType();

  boolean isFcInternalItf();
}
