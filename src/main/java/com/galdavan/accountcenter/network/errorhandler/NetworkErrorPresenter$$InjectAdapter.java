/*
 * Lets Dagger create and fill NetworkErrorPresenter instances with the plugin and the bus. attach
 * resolves both bindings by key, and getDependencies reports them as members-injection
 * dependencies. get constructs a presenter and injects it, and injectMembers assigns both
 * protected fields.
 */
package com.galdavan.accountcenter.network.errorhandler;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<NetworkErrorPresenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * </ul>
 * 
 * Generated code - do not modify!
 */
public final class NetworkErrorPresenter$$InjectAdapter extends Binding<NetworkErrorPresenter> implements Provider<NetworkErrorPresenter>, MembersInjector<NetworkErrorPresenter> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public NetworkErrorPresenter$$InjectAdapter() {
    // Both a provide key and a members key are given, so the presenter can be requested directly
    // as well as filled in place. The false flag means get returns a new instance on each call.
    super("com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter", "members/com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter", false, NetworkErrorPresenter.class);
  }

  @Override public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", NetworkErrorPresenter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", NetworkErrorPresenter.class, getClass().getClassLoader());
  }

  @Override public NetworkErrorPresenter get() {
    // The presenter's constructor runs Injector.inject first; injectMembers then sets both fields
    // again from this adapter's bindings.
    NetworkErrorPresenter result = new NetworkErrorPresenter();
    injectMembers(result);
    return result;
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override public void injectMembers(NetworkErrorPresenter object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
  }

}
