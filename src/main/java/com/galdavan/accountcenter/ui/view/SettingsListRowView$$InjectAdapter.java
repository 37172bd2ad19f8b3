/*
 * Supplies Dagger members injection for SettingsListRowView. It fills the row's own plugin field
 * and then hands the same object to TappableAnimationView's members binding, so inherited
 * injectable fields are filled too. attach must resolve both bindings before injectMembers runs.
 */
package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class SettingsListRowView$$InjectAdapter extends Binding<SettingsListRowView> implements MembersInjector<SettingsListRowView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<TappableAnimationView> supertype;

  public SettingsListRowView$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ui.view.SettingsListRowView", false, SettingsListRowView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SettingsListRowView.class, getClass().getClassLoader());
    // The supertype is requested by its members/ key, so only its injectable fields are resolved,
    // not a way to construct it.
    supertype = (Binding<TappableAnimationView>) linker.requestBinding("members/com.galdavan.accountcenter.ui.view.TappableAnimationView", SettingsListRowView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    // Listing the supertype binding makes the graph check the superclass's dependencies along with
    // this class's own.
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SettingsListRowView object) {
    object.plugin = plugin.get();
    // The subclass field is set first, and then the superclass binding injects the inherited
    // fields into the same object.
    supertype.injectMembers(object);
  }
}
