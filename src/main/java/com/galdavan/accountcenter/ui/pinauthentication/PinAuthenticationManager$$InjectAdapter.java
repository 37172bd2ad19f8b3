/*
 * Lets Dagger 1 both construct and member-inject PinAuthenticationManager. attach resolves five
 * bindings by key, and getDependencies lists them as members dependencies. get builds an instance
 * with the no-argument constructor and then calls injectMembers, which assigns each field from its
 * binding's current value.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

import javax.inject.Provider;

public final class PinAuthenticationManager$$InjectAdapter extends Binding<PinAuthenticationManager>
    implements Provider<PinAuthenticationManager>, MembersInjector<PinAuthenticationManager> {
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;
  private Binding<Provider<PinEnableDialog>> pinEnableDialog;
  private Binding<IAnalytics> mAnalytics;
  private Binding<ConfigMapper> configMapper;

  public PinAuthenticationManager$$InjectAdapter() {
    // Passing both a provide key and a members key lets this binding serve direct requests for the
    // manager as well as members injection; false marks it as not a singleton.
    super("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", "members/com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", false, PinAuthenticationManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PinAuthenticationManager.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PinAuthenticationManager.class, getClass().getClassLoader());
    // The key names a Provider of PinEnableDialog, so the manager holds a Provider and obtains a
    // dialog only when it calls get.
    pinEnableDialog = (Binding<Provider<PinEnableDialog>>) linker.requestBinding("javax.inject.Provider<com.galdavan.accountcenter.ui.pinauthentication.PinEnableDialog>", PinAuthenticationManager.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", PinAuthenticationManager.class, getClass().getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", PinAuthenticationManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(pinEnableDialog);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(configMapper);
  }

  @Override
  public PinAuthenticationManager get() {
    // The constructor runs in full before injectMembers, so any field it reads must already be set
    // by other means; here the fields are assigned afterwards.
    PinAuthenticationManager result = new PinAuthenticationManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PinAuthenticationManager object) {
    object.bus = bus.get();
    object.plugin = plugin.get();
    object.pinEnableDialog = pinEnableDialog.get();
    object.mAnalytics = mAnalytics.get();
    object.configMapper = configMapper.get();
  }

}
