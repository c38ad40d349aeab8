package org.ow2.frascati.tinfi.api.control;

import java.lang.annotation.Annotation;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent control that can also select methods by an annotation.
 */
public interface SCAIntentController extends SCABasicIntentController
{
  /** Adds the handler to the methods of interface itfName annotated with annotationType. */
  <T extends Annotation> void addFcIntentHandler(IntentHandler handler, Class<T> annotationType, String itfName)
      throws IllegalLifeCycleException;
}
