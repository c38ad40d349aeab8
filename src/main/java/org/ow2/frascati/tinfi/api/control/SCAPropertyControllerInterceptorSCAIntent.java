/*
 * Wraps an SCAPropertyController so that each of its thirteen operations either goes straight to
 * the wrapped implementation or runs through a chain of intent handlers first. The static METHODS
 * table is resolved once for the class, and its entries are the keys of intentHandlersMap, which
 * initFcController or clone fills for each instance. Every business method looks up its handler
 * list by a fixed METHODS index. When that list is empty it calls impl directly; otherwise it
 * builds an IntentJoinPointImpl and returns whatever proceed() yields. Unchecked exceptions pass
 * through unchanged, and every other Throwable is wrapped in TinfiRuntimeException.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * The fields impl, fcComp and intentHandlersMap are not declared here and come from the
 * supertypes. The type argument makes impl an SCAPropertyController, so the direct calls below
 * need no cast.
 */
public class SCAPropertyControllerInterceptorSCAIntent extends TinfiComponentInterceptor<SCAPropertyController> implements SCAPropertyController, Interceptor
{
    /**
     * Array position is the contract every method relies on: 0 getValue, 1 getType, 2 setValue, 3
     * setType, 4 containsPropertyName, 5 getPropertyNames, 6 isDeclared, 7 hasBeenSet, 8 and 9 the
     * two setPromoter overloads (two and three parameters), 10 getPromoter, 11
     * getPromoterPropertyName, 12 removePromoter. Reordering entries without changing the indexes
     * below would run the wrong handler list and pass the wrong Method to handlers.
     */
    private static Method[] METHODS;
    static {
        // Lookup runs once at class initialization. If the interface lacks any listed signature,
        // the wrapped TinfiRuntimeException escapes the static block, and the JVM reports it as an
        // ExceptionInInitializerError, so the class cannot be used at all.
        try {
            METHODS = new Method[] { 
                SCAPropertyController.class.getMethod( "getValue", new Class[] { String.class } ),
                SCAPropertyController.class.getMethod( "getType", new Class[] { String.class } ),
                SCAPropertyController.class.getMethod( "setValue", new Class[] { String.class, Object.class } ),
                SCAPropertyController.class.getMethod( "setType", new Class[] { String.class, Class.class } ),
                SCAPropertyController.class.getMethod( "containsPropertyName", new Class[] { String.class } ),
                SCAPropertyController.class.getMethod( "getPropertyNames", new Class[] { } ),
                SCAPropertyController.class.getMethod( "isDeclared", new Class[] { String.class } ),
                SCAPropertyController.class.getMethod( "hasBeenSet", new Class[] { String.class } ),
                SCAPropertyController.class.getMethod( "setPromoter", new Class[] { String.class, SCAPropertyController.class } ),
                SCAPropertyController.class.getMethod( "setPromoter", new Class[] { String.class, SCAPropertyController.class, String.class } ),
                SCAPropertyController.class.getMethod( "getPromoter", new Class[] { String.class } ),
                SCAPropertyController.class.getMethod( "getPromoterPropertyName", new Class[] { String.class } ),
                SCAPropertyController.class.getMethod( "removePromoter", new Class[] { String.class } )
            };
        } catch (NoSuchMethodException nsme) {
            throw new TinfiRuntimeException(nsme);
        }
    }

    /**
     * Leaves the delegate and handler map unset; initFcController has to run before any business
     * method, because each one reads intentHandlersMap.
     */
    public SCAPropertyControllerInterceptorSCAIntent() {
        super();
    }

    /**
     * Used only by clone, so the copy points at the same delegate object as the original.
     */
    private SCAPropertyControllerInterceptorSCAIntent(Object delegate) {
        super.setFcItfDelegate(delegate);
    }

    public void initFcController(InitializationContext ic)
        throws org.objectweb.fractal.api.factory.InstantiationException
    {
        // The superclass is initialized first, and only then is the handler map built from the
        // METHODS keys.
        super.initFcController(ic);
        // init the map containing intent handlers
        initIntentHandlersMap(METHODS);
    }

    public Object clone() {
        // The clone receives this instance's delegate reference, and no new delegate is created
        // here.
        SCAPropertyControllerInterceptorSCAIntent clone = new SCAPropertyControllerInterceptorSCAIntent(getFcItfDelegate());
        // initialize the membrane controller
        initFcClone(clone);
        // init the map containing intent handlers
        clone.initIntentHandlersMap(METHODS);
        // return clone
        return clone;
    }

    /**
     * Serves as the template for every method below. For example, getValue("p") with an empty list
     * returns impl.getValue("p"). With handlers present, the join point receives the list, the
     * owning component, this interface, impl, METHODS[0] and the arguments {"p"}, and the result
     * of proceed() is returned.
     */
    public Object getValue(String arg0)
    {
        
        
        // There is no null check, so the map needs an entry for this Method; this lookup sits
        // outside the try block.
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[0] ); // getValue
        
        Object ret;
        try {
            // The empty-list path skips creating a join point and argument array, so with no
            // handlers the call costs one map lookup on top of the direct call.
            if (handlers.size() == 0) {
                ret = impl.getValue(arg0); 
            } else {
                // The interface object handed to handlers is this interceptor's own Fractal
                // interface, taken from getFcItf().
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[0], new Object[]{arg0} );
                ret = ijp.proceed();
            }
        } catch (Throwable t) {
            // Catching Throwable means Errors and checked exceptions from handlers or impl end up
            // wrapped, while any RuntimeException keeps its original type.
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
        return ret;
    }

    public Class<?> getType(String arg0)
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[1] ); // getType
        
        Class<?> ret;
        try {
            if (handlers.size() == 0) {
                ret = impl.getType(arg0); 
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[1], new Object[]{arg0} );
                // Handlers may return any Object. A result that is not a Class fails this cast,
                // and the ClassCastException, being unchecked, is rethrown unchanged by the catch
                // below.
                ret = (Class<?>) ijp.proceed();
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
        return ret;
    }

    public void setValue(String arg0, Object arg1)
        throws IllegalArgumentException
    {
        
        
        // setValue uses index 2; a void method has no result to return, so the value from
        // proceed() is discarded.
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[2] ); // setValue
        
        try {
            if (handlers.size() == 0) {
                impl.setValue(arg0, arg1);
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                // Arguments go in declaration order, {arg0, arg1}, matching the parameter types
                // recorded for METHODS[2].
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[2], new Object[]{arg0, arg1} );
                ijp.proceed();
            }
        } catch (Throwable t) {
            // Rethrows the exception type named in the throws clause. Since it is unchecked, the
            // next check would also let it through unwrapped.
            if (t instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
    }

    public void setType(String arg0, Class<?> arg1)
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[3] ); // setType
        
        try {
            if (handlers.size() == 0) {
                impl.setType(arg0, arg1);
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                // setType passes the Class argument as a plain element of the Object array;
                // handlers see it as {name, type}.
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[3], new Object[]{arg0, arg1} );
                ijp.proceed();
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
    }

    public boolean containsPropertyName(String arg0)
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[4] ); // containsPropertyName
        
        boolean ret;
        try {
            if (handlers.size() == 0) {
                ret = impl.containsPropertyName(arg0); 
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[4], new Object[]{arg0} );
                Object proceed = ijp.proceed();
                // Unboxing a null result would throw NullPointerException, so a handler chain that
                // yields null is read as false. For example, proceed() returning null gives false,
                // and Boolean.TRUE gives true.
                ret = proceed == null ? false : (Boolean) proceed;
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
        return ret;
    }

    public String[] getPropertyNames()
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[5] ); // getPropertyNames
        
        String[] ret;
        try {
            if (handlers.size() == 0) {
                ret = impl.getPropertyNames(); 
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                // getPropertyNames takes no parameters, so handlers get an empty argument array
                // rather than null.
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[5], new Object[]{} );
                // The result is cast to String[], so a handler returning another array type fails
                // here with an unchecked ClassCastException.
                ret = (String[]) ijp.proceed();
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
        return ret;
    }

    public boolean isDeclared(String arg0)
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[6] ); // isDeclared
        
        boolean ret;
        try {
            if (handlers.size() == 0) {
                ret = impl.isDeclared(arg0); 
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[6], new Object[]{arg0} );
                Object proceed = ijp.proceed();
                // Same null-to-false rule as containsPropertyName, so isDeclared never throws on a
                // null result from the chain.
                ret = proceed == null ? false : (Boolean) proceed;
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
        return ret;
    }

    public boolean hasBeenSet(String arg0)
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[7] ); // hasBeenSet
        
        boolean ret;
        try {
            if (handlers.size() == 0) {
                ret = impl.hasBeenSet(arg0); 
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[7], new Object[]{arg0} );
                Object proceed = ijp.proceed();
                // hasBeenSet also maps a null result to false; a non-Boolean result fails the cast
                // and propagates unchanged.
                ret = proceed == null ? false : (Boolean) proceed;
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
        return ret;
    }

    public void setPromoter(String arg0, SCAPropertyController arg1)
        throws IllegalPromoterException
    {
        
        
        // Index 8 is the two-parameter setPromoter. The three-parameter overload uses index 9, so
        // keeping the two apart depends on the order in METHODS.
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[8] ); // setPromoter
        
        try {
            if (handlers.size() == 0) {
                impl.setPromoter(arg0, arg1);
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[8], new Object[]{arg0, arg1} );
                ijp.proceed();
            }
        } catch (Throwable t) {
            // The declared IllegalPromoterException is rethrown with its own type, so callers see
            // the declared exception rather than a TinfiRuntimeException wrapper.
            if (t instanceof IllegalPromoterException) {
                throw (IllegalPromoterException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
    }

    public void setPromoter(String arg0, SCAPropertyController arg1, String arg2)
        throws IllegalPromoterException
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[9] ); // setPromoter
        
        try {
            if (handlers.size() == 0) {
                impl.setPromoter(arg0, arg1, arg2);
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                // Three arguments in declaration order {name, promoter, promoter property name},
                // matching the parameter types stored at METHODS[9].
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[9], new Object[]{arg0, arg1, arg2} );
                ijp.proceed();
            }
        } catch (Throwable t) {
            if (t instanceof IllegalPromoterException) {
                throw (IllegalPromoterException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
    }

    public SCAPropertyController getPromoter(String arg0)
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[10] ); // getPromoter
        
        SCAPropertyController ret;
        try {
            if (handlers.size() == 0) {
                ret = impl.getPromoter(arg0); 
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[10], new Object[]{arg0} );
                // A null result passes the cast and is returned as null, so the chain can report
                // that no promoter is set.
                ret = (SCAPropertyController) ijp.proceed();
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
        return ret;
    }

    public String getPromoterPropertyName(String arg0)
    {
        
        
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[11] ); // getPromoterPropertyName
        
        String ret;
        try {
            if (handlers.size() == 0) {
                ret = impl.getPromoterPropertyName(arg0); 
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[11], new Object[]{arg0} );
                // Any non-String result from the handler chain fails the cast and is rethrown
                // unchanged as a ClassCastException.
                ret = (String) ijp.proceed();
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
        return ret;
    }

    public void removePromoter(String arg0)
    {
        
        
        // Index 12 is the last entry in METHODS; adding a method to the interface means extending
        // the array and using the next index.
        List<IntentHandler> handlers = intentHandlersMap.get( METHODS[12] ); // removePromoter
        
        try {
            if (handlers.size() == 0) {
                impl.removePromoter(arg0);
            } else {
                Interface itf = getFcItf();
                // create the join point
                IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
                ijp.init( handlers, this.fcComp, itf, impl, METHODS[12], new Object[]{arg0} );
                // The result of proceed() is ignored because removePromoter returns nothing; only
                // exceptions from the chain reach the caller.
                ijp.proceed();
            }
        } catch (Throwable t) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new TinfiRuntimeException(t);
        }
        
    }

}
