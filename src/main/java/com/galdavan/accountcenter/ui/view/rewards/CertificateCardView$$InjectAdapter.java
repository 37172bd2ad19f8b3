/*
 * Dagger 1 members-injection binding for CertificateCardView, supplying its four injected fields.
 * attach asks the Linker for the binding of each field type by its key string, and getDependencies
 * reports those bindings so the graph links them before use. injectMembers then copies one
 * instance from each binding into the view's fields, so attach must have run first.
 */
package com.galdavan.accountcenter.ui.view.rewards;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.services.BarCodeManager;

import java.util.Set;

public final class CertificateCardView$$InjectAdapter extends Binding<CertificateCardView> implements MembersInjector<CertificateCardView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<IAnalytics> mAnalytics;
  private Binding<Bus> bus;
  private Binding<BarCodeManager> barCodeManager;

  public CertificateCardView$$InjectAdapter() {
    // The null provide key with a members key means this binding only fills fields of an existing
    // view and never constructs one; false marks it as not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.rewards.CertificateCardView", false, CertificateCardView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CertificateCardView.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", CertificateCardView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CertificateCardView.class, getClass().getClassLoader());
    barCodeManager = (Binding<BarCodeManager>) linker.requestBinding("com.galdavan.accountcenter.services.BarCodeManager", CertificateCardView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set rather than getBindings, because they are used
    // only to fill fields.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(barCodeManager);
  }

  @Override
  public void injectMembers(CertificateCardView object) {
    // Each get() returns whatever instance the linked binding provides at this moment, so shared
    // or fresh instances depend on how those bindings are declared.
    object.plugin = plugin.get();
    object.mAnalytics = mAnalytics.get();
    object.bus = bus.get();
    object.barCodeManager = barCodeManager.get();
  }
}
