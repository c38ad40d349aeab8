/*
 * Builds a composite Fractal component that holds three primitive children: a consumer, a producer
 * and a notifier. It names each one, adds all three to the composite, and then wires them
 * together. The composite's two Runnable interfaces are bound to the children's Runnable servers.
 * Both children's "notifier" references are bound to the notifier's consumer-facing and
 * producer-facing interfaces. The private building step stores the four components in fields, and
 * the public factory method returns the composite from there.
 */
package org.ow2.frascati.tinfi.vaudaux.callback;

import bralara.generated.compositeFCcb819d10;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.vaudaux.callback.clients.ClientConsumerFCscaPrimitiveFC5eda452a;
import org.ow2.frascati.tinfi.vaudaux.callback.clients.ClientProducerFCscaPrimitiveFC86fe4ec6;

public class Forge
  implements Factory
{
  /**
   * Each successful call to newFcInstance overwrites all four fields, so the factory keeps only
   * the most recently built set.
   */
  private Component consumerComponent;
  private Component producerComponent;
  private Component notifierComponent;
  private Component compositeComponent;

  public Object getFcContentDesc()
  {
    // This factory supports no descriptors; callers use newFcInstance and getFcInstanceType
    // instead.
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * All three children are created and added to the composite before any binding is made, so every
   * binding connects components that are already inside it.
   */
  private void newFcInstance0()
    throws Exception
  {
    this.consumerComponent = new ClientConsumerFCscaPrimitiveFC5eda452a().newFcInstance();
    Fractal.getNameController(this.consumerComponent).setFcName("CallbackConsumer");

    this.producerComponent = new ClientProducerFCscaPrimitiveFC86fe4ec6().newFcInstance();
    Fractal.getNameController(this.producerComponent).setFcName("CallbackProducer");

    this.notifierComponent = new NotifierImplFCscaPrimitiveFC5d881aac().newFcInstance();
    Fractal.getNameController(this.notifierComponent).setFcName("NotifierComponent");

    this.compositeComponent = new compositeFCcb819d10().newFcInstance();
    Fractal.getNameController(this.compositeComponent).setFcName("org.ow2.frascati.tinfi.vaudaux.callback.Forge");

    Fractal.getContentController(this.compositeComponent).addFcSubComponent(this.consumerComponent);
    Fractal.getContentController(this.compositeComponent).addFcSubComponent(this.producerComponent);
    Fractal.getContentController(this.compositeComponent).addFcSubComponent(this.notifierComponent);

    // The composite binds its own callbackConsumer and callbackProducer interfaces inward to each
    // child's Runnable server.
    Fractal.getBindingController(this.compositeComponent).bindFc("callbackConsumer", this.consumerComponent.getFcInterface("Runnable"));
    Fractal.getBindingController(this.compositeComponent).bindFc("callbackProducer", this.producerComponent.getFcInterface("Runnable"));

    // Both children use a reference named "notifier", but each is bound to a different server
    // interface of the same notifier component.
    Fractal.getBindingController(this.consumerComponent).bindFc("notifier", this.notifierComponent.getFcInterface("NotifierConsumer"));
    Fractal.getBindingController(this.producerComponent).bindFc("notifier", this.notifierComponent.getFcInterface("NotifierProducer"));
  }

  public Component newFcInstance()
    throws InstantiationException
  {
    try
    {
      // InstantiationException and runtime exceptions pass through unchanged. Any other checked
      // exception, such as a missing interface name, is wrapped with the message "ClassName:
      // message".
      newFcInstance0();
    }
    catch (InstantiationException e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }

    return this.compositeComponent;
  }

  public Type getFcInstanceType()
  {
    try
    {
      // Flags are isClient, isOptional and isCollection, all false here. Each interface is
      // therefore a mandatory, single server interface.
      return new BasicComponentType(
        new InterfaceType[] { 
        new BasicInterfaceType("callbackConsumer", "java.lang.Runnable", false, false, false), 
        new BasicInterfaceType("callbackProducer", "java.lang.Runnable", false, false, false) });
    }
    catch (InstantiationException e)
    {
      // This method cannot throw checked exceptions, so a type-building failure is rethrown
      // unchecked.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
