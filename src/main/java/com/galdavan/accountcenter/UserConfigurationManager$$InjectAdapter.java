/*
 * Dagger adapter for `UserConfigurationManager`. `attach` resolves the plugin and `Bus` bindings
 * by key, and `get` constructs the manager and then assigns both fields. `attach` must precede
 * `get` or `injectMembers`.
 */
package com.galdavan.accountcenter;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserConfigurationManager$$InjectAdapter extends Binding<UserConfigurationManager> implements MembersInjector<UserConfigurationManager>, Provider<UserConfigurationManager> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public UserConfigurationManager$$InjectAdapter() {
    super("com.galdavan.accountcenter.UserConfigurationManager", "members/com.galdavan.accountcenter.UserConfigurationManager", false, UserConfigurationManager.class);
  }

  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", UserConfigurationManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", UserConfigurationManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  @Override
  public UserConfigurationManager get() {
    // Construction comes before the assignments below. Any work the constructor does with the
    // plugin or bus fields therefore cannot rely on these two assignments.
    UserConfigurationManager result = new UserConfigurationManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserConfigurationManager object) {
    object.plugin = plugin.get();
    // Both fields are overwritten with the bindings' current values, even if the constructor
    // already set them.
    object.bus = bus.get();
  }
}
