/*
 * Supplies Dagger 1 members injection for PaymentsOverviewListsAdapter. attach looks up the two
 * bindings by key, getDependencies reports them, and injectMembers copies their current values
 * into the adapter's plugin and mAnalytics fields, so attach must run before injectMembers.
 */
package com.galdavan.accountcenter.ui.payments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;

import java.util.Set;

public final class PaymentsOverviewListsAdapter$$InjectAdapter extends Binding<PaymentsOverviewListsAdapter>
    implements MembersInjector<PaymentsOverviewListsAdapter> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<IAnalytics> mAnalytics;

  public PaymentsOverviewListsAdapter$$InjectAdapter() {
    // The null provide key means this binding can only inject members of an adapter built
    // elsewhere, not construct one; the false flag marks it as not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.payments.PaymentsOverviewListsAdapter", false, PaymentsOverviewListsAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PaymentsOverviewListsAdapter.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", PaymentsOverviewListsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(mAnalytics);
  }

  @Override
  public void injectMembers(PaymentsOverviewListsAdapter object) {
    object.plugin = plugin.get();
    object.mAnalytics = mAnalytics.get();
  }

}
