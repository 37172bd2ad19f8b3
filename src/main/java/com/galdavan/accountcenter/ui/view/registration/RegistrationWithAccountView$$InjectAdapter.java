/*
 * Dagger member-injection binding that fills the Bus and ADSNACPlugin fields of a
 * RegistrationWithAccountView. attach looks up both bindings, getDependencies reports them as
 * member-injection dependencies, and injectMembers copies their current values into the view, so
 * attach must run before injectMembers.
 */
package com.galdavan.accountcenter.ui.view.registration;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class RegistrationWithAccountView$$InjectAdapter extends Binding<RegistrationWithAccountView> implements MembersInjector<RegistrationWithAccountView> {
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;

  /**
   * The null provide key registers this binding only under the members key, so it injects an
   * existing view and never constructs one.
   */
  public RegistrationWithAccountView$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ui.view.registration.RegistrationWithAccountView", false, RegistrationWithAccountView.class);
  }

  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", RegistrationWithAccountView.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", RegistrationWithAccountView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(plugin);
  }

  /**
   * Each get() call returns whatever the linked binding yields at that moment.
   */
  @Override public void injectMembers(RegistrationWithAccountView object) {
    object.bus = bus.get();
    object.plugin = plugin.get();
  }
}
