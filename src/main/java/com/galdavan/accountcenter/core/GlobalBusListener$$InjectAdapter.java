/*
 * Supplies the dependency-injection binding for GlobalBusListener using the Dagger library types
 * it imports. attach looks up one binding per injected field, getDependencies reports those
 * bindings to the graph, and injectMembers copies each binding's current value into the listener's
 * matching field. get builds a listener with its no-argument constructor and then runs
 * injectMembers on it, so attach must have run before either of them.
 */
package com.galdavan.accountcenter.core;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
@SuppressWarnings("all")
public final class GlobalBusListener$$InjectAdapter extends Binding<GlobalBusListener> implements MembersInjector<GlobalBusListener>, Provider<GlobalBusListener> {
  /**
   * These fields stay null until attach fills them, and injectMembers dereferences every one of
   * them.
   */
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<Mediation> mediation;
  private Binding<PinAuthenticationManager> authenticationManager;
  private Binding<RequestFactory> requestFactory;

  public GlobalBusListener$$InjectAdapter() {
    // The two strings are the provider key and the members-injection key, both built from the
    // listener's fully qualified name. The false flag marks the binding as not a singleton, so
    // each call to get builds a new listener.
    super("com.galdavan.accountcenter.core.GlobalBusListener", "members/com.galdavan.accountcenter.core.GlobalBusListener", false, GlobalBusListener.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each binding is looked up by the fully qualified name of its type. GlobalBusListener.class
    // is passed as the class that requires it, and this adapter's class loader is used for the
    // lookup.
    plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", GlobalBusListener.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", GlobalBusListener.class, getClass().getClassLoader());
    mediation = (Binding<Mediation>)linker.requestBinding("com.galdavan.accountcenter.network.model.request.mediation.Mediation", GlobalBusListener.class, getClass().getClassLoader());
    authenticationManager = (Binding<PinAuthenticationManager>)linker.requestBinding("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", GlobalBusListener.class, getClass().getClassLoader());
    requestFactory = (Binding<RequestFactory>)linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", GlobalBusListener.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully injected instance that the binding represents.
   */
  @Override
  public GlobalBusListener get() {
    // The listener's constructor already calls Injector.inject and registers with the bus, so
    // injectMembers assigns the same five fields a second time.
    GlobalBusListener result = new GlobalBusListener();
    injectMembers(result);
    return result;
  }

  /**
   * Adds the bindings needed for member injection to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members-injection set and none into getBindings, because the
    // listener is built with a plain no-argument constructor rather than an injected one.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(mediation);
    injectMembersBindings.add(authenticationManager);
    injectMembersBindings.add(requestFactory);
  }

  @Override
  public void injectMembers(GlobalBusListener object) {
    // Each value is resolved through its linked binding at the moment of injection.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.mediation = mediation.get();
    object.authenticationManager = authenticationManager.get();
    object.requestFactory = requestFactory.get();
  }

}
