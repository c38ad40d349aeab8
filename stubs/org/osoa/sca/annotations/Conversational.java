/* Stand-in for the SCA annotation: marks a conversational service interface. Only the 1.x versions
   of tuscany-sca-api serve it, and the build takes that artifact at 2.0.1 for org.oasisopen.sca. */
package org.osoa.sca.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Conversational
{
}
