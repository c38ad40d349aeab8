package org.ow2.frascati.tinfi.api;

import org.objectweb.fractal.api.Interface;

/**
 * Selects the interfaces an intent handler is added to.
 */
public interface InterfaceFilter
{
  boolean accept(Interface itf);
}
