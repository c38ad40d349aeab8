/* Stand-in for the component model runtime API (not served here): only the members this project calls. */
package org.objectweb.fractal.api.type;

import org.objectweb.fractal.api.Type;

public interface InterfaceType extends Type
{
  String getFcItfName();

  String getFcItfSignature();

  boolean isFcClientItf();

  boolean isFcOptionalItf();

  boolean isFcCollectionItf();
}
