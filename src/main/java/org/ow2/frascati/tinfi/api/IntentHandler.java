package org.ow2.frascati.tinfi.api;

/**
 * Code run around the calls of the interfaces it is added to. It continues the call with
 * ijp.proceed() and returns the result.
 */
public interface IntentHandler
{
  Object invoke(IntentJoinPoint ijp) throws Throwable;
}
