/*
 * Dagger binding adapter that fills the plugin and bus fields of a BaseStepIndicatorView. The
 * linker calls attach to look up both bindings by type name, and getDependencies reports them as
 * members-injection dependencies. injectMembers then copies each binding's current value into the
 * view.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class BaseStepIndicatorView$$InjectAdapter extends Binding<BaseStepIndicatorView> implements MembersInjector<BaseStepIndicatorView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public BaseStepIndicatorView$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView", false, BaseStepIndicatorView.class);
  }

  @Override
  public void attach(Linker linker) {
    // Both lookups must run before injectMembers, which otherwise dereferences null bindings.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", BaseStepIndicatorView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseStepIndicatorView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(BaseStepIndicatorView object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
  }
}
