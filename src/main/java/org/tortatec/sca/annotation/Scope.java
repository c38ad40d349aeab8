package org.tortatec.sca.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Scope of the content instances of a component: "STATELESS" (the default: one instance per call),
 * "COMPOSITE" (one instance), "REQUEST" (one per request) or "CONVERSATION" (one per conversation).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Scope
{
  String value();
}
