/*
 * Builds PinEnableDialog instances and injects their four fields for the Dagger 1 object graph.
 * attach resolves bindings for the plugin, bus, analytics and PIN manager; get and injectMembers
 * use them, so attach has to run first. There is no superclass members binding, so only these four
 * fields are set. The dialog's own constructor also calls Injector.inject, so an instance from
 * get() has its fields assigned twice.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides {@link PinEnableDialog} and injects its members.
 */
public final class PinEnableDialog$$InjectAdapter
        extends Binding<PinEnableDialog>
        implements
        MembersInjector<PinEnableDialog>, Provider<PinEnableDialog> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<PinAuthenticationManager> pinAuthenticationManager;
  private Binding<Bus> bus;
  private Binding<IAnalytics> mAnalytics;

  /**
   * false marks the binding as not a singleton, so each get() creates a new dialog.
   */
  public PinEnableDialog$$InjectAdapter() {
    super(
            "com.galdavan.accountcenter.ui.pinauthentication.PinEnableDialog",
            "members/com.galdavan.accountcenter.ui.pinauthentication.PinEnableDialog",
            false, PinEnableDialog.class);
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin =
            (Binding<ADSNACPlugin>)linker.requestBinding(
                    "com.galdavan.accountcenter.ADSNACPlugin",
                    PinEnableDialog.class, getClass().getClassLoader());
    bus =
            (Binding<Bus>)linker.requestBinding(
                    "com.squareup.otto.Bus",
                    PinEnableDialog.class, getClass().getClassLoader());
    mAnalytics =
            (Binding<IAnalytics>)linker.requestBinding(
                    "com.galdavan.accountcenter.analytics.IAnalytics",
                    PinEnableDialog.class, getClass().getClassLoader());
    pinAuthenticationManager =
            (Binding<PinAuthenticationManager>)linker.requestBinding(
                    "com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager",
                    PinEnableDialog.class, getClass().getClassLoader());
  }


  @Override
  @SuppressWarnings("unchecked")
  public PinEnableDialog get() {
    PinEnableDialog result = new PinEnableDialog();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void getDependencies(
          Set<Binding<?>> getBindings,
          Set<Binding<?>> injectMembersBindings) {
    // All four dependencies are field injections; the no-argument constructor needs none.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(pinAuthenticationManager);
  }
  
  @Override
  public void injectMembers(PinEnableDialog object) {
    // Assigns the fields directly, which is why they are not private in PinEnableDialog.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.mAnalytics = mAnalytics.get();
    object.pinAuthenticationManager = pinAuthenticationManager.get();
  }
  
}
