/*
 * Supplies StatementsManager instances to the Dagger object graph and fills their plugin and bus
 * fields. The linker calls attach first to resolve both bindings by key, getDependencies reports
 * them as field dependencies, and get or injectMembers then copies each binding's value into the
 * target object.
 */
package com.galdavan.accountcenter.accountactivity;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

public final class StatementsManager$$InjectAdapter extends Binding<StatementsManager> implements MembersInjector<StatementsManager>, Provider<StatementsManager> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public StatementsManager$$InjectAdapter() {
    // Provide key and members key name the same class; the false argument marks the binding as not
    // a singleton, so each get call builds a new instance.
    super("com.galdavan.accountcenter.accountactivity.StatementsManager", "members/com.galdavan.accountcenter.accountactivity.StatementsManager", false, com.galdavan.accountcenter.accountactivity.StatementsManager.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.accountactivity.StatementsManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.galdavan.accountcenter.accountactivity.StatementsManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override
  public StatementsManager get() {
    StatementsManager result = new StatementsManager();
    // The StatementsManager constructor already injects itself and registers on the bus, so this
    // call assigns the two fields again on an object that is already subscribed.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StatementsManager object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
  }

}
