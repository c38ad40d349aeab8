package bralara.generated;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * Lifecycle of a primitive. fcState is 2 while started, 0 while stopped; fcInvocationCounter
 * counts the calls in progress. A call on a stopped component fails.
 */
public class SCALifeCycleControllerImpl implements LifeCycleCoordinator, Controller
{
  public int fcState;
  public int fcInvocationCounter;
  private SCAExtendedContentController scacc;

  public void initFcController(InitializationContext ic) throws InstantiationException
  {
    scacc = (SCAExtendedContentController)
        TinfiComponentInterceptor.unwrap(ic.getInterface("/sca-content-controller"));
  }

  public synchronized String getFcState()
  {
    return fcState == 2 ? STARTED : STOPPED;
  }

  public synchronized void startFc() throws IllegalLifeCycleException
  {
    try {
      scacc.start();
    } catch (ContentInstantiationException e) {
      throw new IllegalLifeCycleException(e.getMessage());
    }
    fcState = 2;
  }

  public synchronized void stopFc() throws IllegalLifeCycleException
  {
    fcState = 0;
    try {
      scacc.stop();
    } catch (ContentInstantiationException e) {
      throw new IllegalLifeCycleException(e.getMessage());
    }
  }

  /** Called for a call that arrives while the component is not started. */
  public void incrementFcInvocationCounter()
  {
    throw new TinfiRuntimeException(new IllegalLifeCycleException("The component is not started"));
  }

  /** Called for a call that ends after the component was stopped. */
  public void decrementFcInvocationCounter()
  {
    fcInvocationCounter--;
  }
}
