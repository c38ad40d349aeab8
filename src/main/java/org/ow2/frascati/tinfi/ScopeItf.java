/*
 * Runnable contract adding getContent(long) and an array-returning loop.
 */
package org.ow2.frascati.tinfi;

public interface ScopeItf extends Runnable
{
  Object getContent(long d);
  java.lang.Object[] loop();
}
