/*
 * Wraps an SCAIntentController so that each of its eleven operations can itself be intercepted by
 * intent handlers. A static table of the eleven reflective Method objects is built once when the
 * class loads. Both initFcController and clone pass that table to initIntentHandlersMap. Each
 * operation then reads its own handler list from intentHandlersMap, keyed by a fixed index into
 * the table. With no handlers a call goes straight to impl; otherwise it is wrapped in an
 * IntentJoinPointImpl whose proceed call produces the outcome, and failures are narrowed back to
 * the checked exceptions that operation declares.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Implements both the Julia Interceptor contract and SCAIntentController, so an instance exposes
 * the same operations it forwards to impl.
 */
public class SCAIntentControllerInterceptorSCAIntent
  extends TinfiComponentInterceptor<SCAIntentController>
  implements Interceptor, SCAIntentController {

  // ---------------------------------------------------------------------------
  // Intercepted methods
  // ---------------------------------------------------------------------------

  static private Method[] METHODS;
	static {
		try {
			// The array order is the lookup key used below: index 0 is
			// addFcIntentHandler(IntentHandler, Class, String), 1 takes only the handler, 2 an
			// InterfaceFilter, 3 an InterfaceMethodFilter, 4 a String, 5 a String and a Method, 6
			// and 7 are the two listFcIntentHandler forms, and 8 to 10 are the
			// removeFcIntentHandler forms with one, two and three arguments; reordering it without
			// changing every METHODS[i] below would attach calls to another operation's handlers.
			METHODS = new Method[] { 
				SCAIntentController.class.getMethod("addFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class, java.lang.Class.class, java.lang.String.class),
				SCAIntentController.class.getMethod("addFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class),
				SCAIntentController.class.getMethod("addFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class, org.ow2.frascati.tinfi.api.InterfaceFilter.class),
				SCAIntentController.class.getMethod("addFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class, org.ow2.frascati.tinfi.api.InterfaceMethodFilter.class),
				SCAIntentController.class.getMethod("addFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class, java.lang.String.class),
				SCAIntentController.class.getMethod("addFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class, java.lang.String.class, java.lang.reflect.Method.class),
				SCAIntentController.class.getMethod("listFcIntentHandler", java.lang.String.class),
				SCAIntentController.class.getMethod("listFcIntentHandler", java.lang.String.class, java.lang.reflect.Method.class),
				SCAIntentController.class.getMethod("removeFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class),
				SCAIntentController.class.getMethod("removeFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class, java.lang.String.class),
				SCAIntentController.class.getMethod("removeFcIntentHandler", org.ow2.frascati.tinfi.api.IntentHandler.class, java.lang.String.class, java.lang.reflect.Method.class)
			};
		} catch (NoSuchMethodException e) {
			// A missing signature means SCAIntentController no longer matches this table; the
			// unchecked wrapper thrown from a static initializer surfaces as
			// ExceptionInInitializerError, and the class cannot be loaded.
			throw new TinfiRuntimeException(e);
		}
	}

	/**
	 * Constructs a new {@link SCAIntentControllerInterceptorSCAIntent} object.
	 */
	public SCAIntentControllerInterceptorSCAIntent() {
		// Nothing to do
	}

	/**
	 * Constructs a new {@link SCAIntentControllerInterceptorSCAIntent} object.
	 */
	private SCAIntentControllerInterceptorSCAIntent(Object delegate) {
		// Only clone calls this constructor, passing the original's delegate reference to
		// setFcItfDelegate so the copy targets the same delegate.
		setFcItfDelegate(delegate);
	}

	/**
	 * {@inheritDoc}
	 */
  public void initFcController(org.objectweb.fractal.julia.InitializationContext ic)
		  throws org.objectweb.fractal.api.factory.InstantiationException {
		super.initFcController(ic);
		// Runs after the superclass has been initialised; every operation below reads
		// intentHandlersMap for one of these METHODS, so this step must come before any
		// intercepted call.
		initIntentHandlersMap(METHODS);
  }

	/**
	 * {@inheritDoc}
	 */
  public Object clone() {
	// The copy receives the same delegate, then initFcClone is applied to it, and finally its own
	// handler map is prepared from METHODS, mirroring the steps in initFcController.
	SCAIntentControllerInterceptorSCAIntent clone =
		new SCAIntentControllerInterceptorSCAIntent(getFcItfDelegate());
	initFcClone(clone);
	clone.initIntentHandlersMap(METHODS);
	return clone;
  }

  /*
   * {@inheritDoc}
   */
  
	public void addFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0, org.ow2.frascati.tinfi.api.InterfaceMethodFilter arg1 ) throws IllegalLifeCycleException { 
		// METHODS[3] is the (IntentHandler, InterfaceMethodFilter) overload, matching this
		// signature; a null list would throw NullPointerException on size(), so the map must
		// already have been prepared.
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);

		try {
			// With no handlers, no join point is built and the call goes to impl directly.
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.addFcIntentHandler(arg0,arg1);
			} else {
				// getFcItf is only needed on the intercepted path, where the interface is handed
				// to the join point.
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				// The join point receives the handler list, the owning component, this interface,
				// the target, the reflective method and the arguments in declaration order.
				ijp.init(handlers, fcComp, itf, impl, METHODS[3], new Object[] { arg0,arg1});
				
				// The value returned by proceed is dropped because this operation is void.
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			// Declared checked exceptions are rethrown with their own type, unchecked ones are
			// rethrown as they are, and anything else, including an Error or an undeclared checked
			// exception raised inside proceed, is wrapped in TinfiRuntimeException.
			if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	public List<IntentHandler> listFcIntentHandler( java.lang.String arg0 ) throws NoSuchInterfaceException { 
		// Index 6 is listFcIntentHandler(String).
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[6]);
		// Receives the list from whichever path runs and is returned as is.
		List<IntentHandler> ret = null;

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 ret = impl.listFcIntentHandler(arg0);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[6], new Object[] { arg0});
				
				// proceed returns Object, so the value is cast to List; a result that is not a
				// List fails here with ClassCastException, which the catch rethrows unchanged as a
				// RuntimeException.
				ret = (List<IntentHandler>) ijp.proceed();
				
				
			}
		} catch (Throwable t) {
			// NoSuchInterfaceException is the only checked type this operation declares, so it
			// alone keeps its checked type.
			if (t instanceof NoSuchInterfaceException) {
				throw(NoSuchInterfaceException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
		
		return ret; 
	 } 
	public void removeFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0,java.lang.String arg1,java.lang.reflect.Method arg2 ) throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException { 
		// Index 10 is the three-argument removeFcIntentHandler form.
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[10]);

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.removeFcIntentHandler(arg0,arg1,arg2);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[10], new Object[] { arg0,arg1,arg2});
				
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			// This form declares three checked exceptions, and each one is tested before the
			// RuntimeException branch so that it keeps its own type.
			if (t instanceof NoSuchInterfaceException) {
				throw(NoSuchInterfaceException) t;
			} else if (t instanceof NoSuchMethodException) {
				throw(NoSuchMethodException) t;
			} else if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	public void addFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0 ) throws IllegalLifeCycleException { 
		// Index 1 is the add form that takes only the handler.
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.addFcIntentHandler(arg0);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[1], new Object[] { arg0});
				
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	public void removeFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0,java.lang.String arg1 ) throws NoSuchInterfaceException, IllegalLifeCycleException { 
		// Index 9 is removeFcIntentHandler(IntentHandler, String).
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[9]);

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.removeFcIntentHandler(arg0,arg1);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[9], new Object[] { arg0,arg1});
				
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			if (t instanceof NoSuchInterfaceException) {
				throw(NoSuchInterfaceException) t;
			} else if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	public void addFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0,org.ow2.frascati.tinfi.api.InterfaceFilter arg1 ) throws IllegalLifeCycleException { 
		// Index 2 is the InterfaceFilter overload.
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.addFcIntentHandler(arg0,arg1);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[2], new Object[] { arg0,arg1});
				
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	public void addFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0,java.lang.String arg1 ) throws NoSuchInterfaceException, IllegalLifeCycleException { 
		// Index 4 is add with a handler and a String; this form also declares
		// NoSuchInterfaceException, which the catch keeps checked.
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.addFcIntentHandler(arg0,arg1);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[4], new Object[] { arg0,arg1});
				
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			if (t instanceof NoSuchInterfaceException) {
				throw(NoSuchInterfaceException) t;
			} else if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	public void addFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0,java.lang.String arg1,java.lang.reflect.Method arg2 ) throws NoSuchInterfaceException, NoSuchMethodException, IllegalLifeCycleException { 
		// Index 5 is add with a handler, a String and a Method.
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.addFcIntentHandler(arg0,arg1,arg2);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[5], new Object[] { arg0,arg1,arg2});
				
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			if (t instanceof NoSuchInterfaceException) {
				throw(NoSuchInterfaceException) t;
			} else if (t instanceof NoSuchMethodException) {
				throw(NoSuchMethodException) t;
			} else if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	public void removeFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0 ) throws IllegalLifeCycleException { 
		// Index 8 is the one-argument removeFcIntentHandler form.
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[8]);

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.removeFcIntentHandler(arg0);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[8], new Object[] { arg0});
				
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	/**
	 * T bounds arg1 to an annotation class; after erasure the parameter is a plain Class, which is
	 * why the table looks up index 0 with Class.class.
	 */
	public <T extends Annotation> void addFcIntentHandler( org.ow2.frascati.tinfi.api.IntentHandler arg0,java.lang.Class<T> arg1,java.lang.String arg2 ) throws IllegalLifeCycleException { 
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 impl.addFcIntentHandler(arg0,arg1,arg2);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[0], new Object[] { arg0,arg1,arg2});
				
				ijp.proceed();
				
				Object result = null;
				
			}
		} catch (Throwable t) {
			if (t instanceof IllegalLifeCycleException) {
				throw(IllegalLifeCycleException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
	 } 
	public List<IntentHandler> listFcIntentHandler( java.lang.String arg0,java.lang.reflect.Method arg1 ) throws NoSuchInterfaceException, NoSuchMethodException { 
		// Index 7 is listFcIntentHandler(String, Method).
		List<IntentHandler> handlers = intentHandlersMap.get(METHODS[7]);
		List<IntentHandler> ret = null;

		try {
			if (handlers.size() == 0) {
				 // there is no intercepting handlers
				 ret = impl.listFcIntentHandler(arg0,arg1);
			} else {
				Interface itf = getFcItf();
				IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
				ijp.init(handlers, fcComp, itf, impl, METHODS[7], new Object[] { arg0,arg1});
				
				// As in the one-argument list form, the Object from proceed is cast to List.
				ret = (List<IntentHandler>) ijp.proceed();
				
				
			}
		} catch (Throwable t) {
			// Both declared checked types are rethrown with their own type before the unchecked
			// and wrapping branches.
			if (t instanceof NoSuchInterfaceException) {
				throw(NoSuchInterfaceException) t;
			} else if (t instanceof NoSuchMethodException) {
				throw(NoSuchMethodException) t;
			} else if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
			} else { 
			throw new TinfiRuntimeException(t);
			}
		}
		
		return ret; 
	 } 
}
