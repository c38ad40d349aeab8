package org.ow2.frascati.tinfi.api;

import java.lang.reflect.Method;

import org.objectweb.fractal.api.Interface;

/**
 * Selects the methods an intent handler is added to.
 */
public interface InterfaceMethodFilter
{
  boolean accept(Interface itf, Method method);
}
