package org.ow2.frascati.tinfi.api;

import java.lang.reflect.Method;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;

/**
 * An intercepted call, as an intent handler sees it.
 */
public interface IntentJoinPoint
{
  /** Runs the next handler, or the called method once every handler has run. */
  Object proceed() throws Throwable;

  Component getComponent();

  Interface getInterface();

  Method getMethod();

  Object[] getArguments();
}
