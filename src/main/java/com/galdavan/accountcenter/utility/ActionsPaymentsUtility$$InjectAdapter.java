/*
 * Dagger binding that builds ActionsPaymentsUtility and fills its three injected fields. attach
 * asks the Linker for the IAnalytics, ADSNACPlugin and Bus bindings, and getDependencies reports
 * those three as members dependencies so the graph can link them. get creates an instance through
 * the no-argument constructor and then calls injectMembers. attach must run before get or
 * injectMembers, because both read the binding fields it sets.
 */
package com.galdavan.accountcenter.utility;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;

import java.util.Set;

import javax.inject.Provider;

public final class ActionsPaymentsUtility$$InjectAdapter extends Binding<ActionsPaymentsUtility> implements MembersInjector<ActionsPaymentsUtility>, Provider<ActionsPaymentsUtility> {
  private Binding<IAnalytics> mAnalytics;
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public ActionsPaymentsUtility$$InjectAdapter() {
    // Registers under both the provider key and the members key; NOT_SINGLETON makes each get()
    // return a new instance.
    super("com.galdavan.accountcenter.utility.ActionsPaymentsUtility", "members/com.galdavan.accountcenter.utility.ActionsPaymentsUtility", NOT_SINGLETON, ActionsPaymentsUtility.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ActionsPaymentsUtility.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ActionsPaymentsUtility.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ActionsPaymentsUtility.class, getClass().getClassLoader());
  }

  @Override public ActionsPaymentsUtility get() {
    ActionsPaymentsUtility result = new ActionsPaymentsUtility();
    injectMembers(result);
    return result;
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override public void injectMembers(ActionsPaymentsUtility object) {
    object.mAnalytics = mAnalytics.get();
    object.plugin = plugin.get();
    object.bus = bus.get();
  }

}
