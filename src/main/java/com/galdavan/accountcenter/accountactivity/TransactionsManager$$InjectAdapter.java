/*
 * Builds TransactionsManager objects for the Dagger graph and sets their plugin and bus fields
 * from linked bindings. attach resolves the ADSNACPlugin and Bus bindings by key, getDependencies
 * lists them as field dependencies only, and injectMembers copies each binding's value into the
 * object, which get applies to a freshly constructed instance.
 */
package com.galdavan.accountcenter.accountactivity;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

public final class TransactionsManager$$InjectAdapter extends Binding<TransactionsManager> implements MembersInjector<TransactionsManager>, Provider<TransactionsManager> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public TransactionsManager$$InjectAdapter() {
    // The false argument makes this a non-singleton binding, so every get returns a separate
    // TransactionsManager.
    super("com.galdavan.accountcenter.accountactivity.TransactionsManager", "members/com.galdavan.accountcenter.accountactivity.TransactionsManager", false, com.galdavan.accountcenter.accountactivity.TransactionsManager.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.accountactivity.TransactionsManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.galdavan.accountcenter.accountactivity.TransactionsManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override
  public TransactionsManager get() {
    TransactionsManager result = new TransactionsManager();
    // The constructor has already injected and registered the object with the bus; this step sets
    // the same two fields once more.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TransactionsManager object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
  }

}
