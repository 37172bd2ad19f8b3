/*
 * Supplies Dagger members injection for ProfileView by filling its four protected fields. The
 * linker must call attach first, because it resolves each field's binding by key. getDependencies
 * then reports those bindings so the graph can be validated. After that, injectMembers copies each
 * binding's current value into the matching field of a given view.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;

import java.util.Set;

public final class ProfileView$$InjectAdapter extends Binding<ProfileView> implements MembersInjector<ProfileView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<IAnalytics> mAnalytics;
  private Binding<BaseConfigUrl> baseConfigUrl;

  public ProfileView$$InjectAdapter() {
    // The key has the members/ prefix and no provide key, so this binding can only inject fields
    // into an existing ProfileView; the false flag marks it as not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.ProfileView", false, ProfileView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each binding is requested by its type's key, with ProfileView recorded as the requester so a
    // missing binding can be traced to this view.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ProfileView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ProfileView.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ProfileView.class, getClass().getClassLoader());
    baseConfigUrl = (Binding<BaseConfigUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", ProfileView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set, not the get set, because they are only needed
    // when fields are filled, not to construct the view.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(baseConfigUrl);
  }

  @Override
  public void injectMembers(ProfileView object) {
    // Each get() is evaluated at injection time, so calling injectMembers again on the same view
    // re-reads the bindings.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.mAnalytics = mAnalytics.get();
    object.baseConfigUrl = baseConfigUrl.get();
  }
}
