/*
 * Contract for a component's named properties: each property has a type, a value, and flags for
 * whether it is declared and whether it has been set.
 */
package org.ow2.frascati.tinfi.api.control;

/**
 * Control interface of the properties of a component.
 */
public interface SCAPropertyController
{
  void setType(String name, Class<?> type);

  Class<?> getType(String name);

  void setValue(String name, Object value) throws IllegalArgumentException;

  Object getValue(String name);

  boolean containsPropertyName(String name);

  String[] getPropertyNames();

  boolean isDeclared(String name);

  boolean hasBeenSet(String name);

  /**
   * Declares IllegalPromoterException, thrown when the promoter would make a cycle.
   */
  void setPromoter(String name, SCAPropertyController promoter) throws IllegalPromoterException;

  /**
   * Same as the form above, but also names the property to use on the promoter.
   */
  void setPromoter(String name, SCAPropertyController promoter, String promoterPropertyName)
      throws IllegalPromoterException;

  SCAPropertyController getPromoter(String name);

  String getPromoterPropertyName(String name);

  void removePromoter(String name);
}
