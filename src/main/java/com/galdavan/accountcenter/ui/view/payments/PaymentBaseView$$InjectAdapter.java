/*
 * Dagger members-injection binding that fills the plugin, bus and mAnalytics fields of
 * PaymentBaseView. attach looks up the three bindings by key through the linker, getDependencies
 * reports them as members-injection dependencies, and injectMembers copies each binding's instance
 * into the matching field. attach must run before injectMembers, because the binding fields stay
 * null until then.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;

import java.util.Set;

/**
 * Binding for com.galdavan.accountcenter.ui.view.payments.PaymentBaseView
 */
public final class PaymentBaseView$$InjectAdapter extends Binding<PaymentBaseView>
    implements MembersInjector<PaymentBaseView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<IAnalytics> mAnalytics;

  public PaymentBaseView$$InjectAdapter() {
    // No provide key is passed, so this binding only injects the members of an existing instance
    // and is not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.payments.PaymentBaseView", false,
        PaymentBaseView.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding(
        "com.galdavan.accountcenter.ADSNACPlugin", PaymentBaseView.class,
        getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
        PaymentBaseView.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding(
        "com.galdavan.accountcenter.analytics.IAnalytics", PaymentBaseView.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(mAnalytics);
  }

  @Override
  public void injectMembers(PaymentBaseView object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.mAnalytics = mAnalytics.get();
  }
}
