/*
 * Chains intent handlers around a reflective method call. init stores the handlers, component,
 * interface, target, method and arguments and resets the position to 0. Each proceed call either
 * passes control to the next handler or, when none is left, invokes the method on the target.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;

/**
 * Runs the intent handlers of a call in order; after the last one, the method on the target.
 */
public class IntentJoinPointImpl<T> implements IntentJoinPoint
{
  private List<IntentHandler> handlers;
  private int next;
  private Component component;
  private Interface itf;
  private T target;
  private Method method;
  private Object[] args;

  public void init(List<IntentHandler> handlers, Component component, Interface itf, T target,
      Method method, Object... args)
  {
    this.handlers = handlers;
    this.next = 0;
    this.component = component;
    this.itf = itf;
    this.target = target;
    this.method = method;
    this.args = args;
  }

  public Object proceed() throws Throwable
  {
    // With two handlers, proceed enters handler 0 (next becomes 1), whose proceed enters handler 1
    // (next 2), whose proceed invokes the method; an empty list invokes it at once.
    if (next < handlers.size()) {
      return handlers.get(next++).invoke(this);
    }
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Rethrows the exception the method itself threw instead of the reflection wrapper.
      throw e.getCause();
    }
  }

  public Component getComponent()
  {
    return component;
  }

  public Interface getInterface()
  {
    return itf;
  }

  public Method getMethod()
  {
    return method;
  }

  public Object[] getArguments()
  {
    return args;
  }
}
