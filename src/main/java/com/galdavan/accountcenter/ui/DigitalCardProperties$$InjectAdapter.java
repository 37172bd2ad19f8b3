package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;

import java.util.Set;

import javax.inject.Provider;

/**
 * Generated code from inject annotated fields
 */
public final class DigitalCardProperties$$InjectAdapter extends Binding<DigitalCardProperties> implements MembersInjector<DigitalCardProperties>, Provider<DigitalCardProperties> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<BaseConfigUrl> baseConfigUrl;
  private Binding<Bus> bus;

  /**
   * Provider key and members key are both registered. False marks the binding as non-singleton, so
   * each get() builds a new instance.
   */
  public DigitalCardProperties$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.DigitalCardProperties", "members/com.galdavan.accountcenter.ui.DigitalCardProperties", false, DigitalCardProperties.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names that must match the field types of
    // DigitalCardProperties. Renaming or moving one of those types means updating these strings.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", DigitalCardProperties.class, getClass().getClassLoader());
    baseConfigUrl = (Binding<BaseConfigUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", DigitalCardProperties.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DigitalCardProperties.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<T>}.
   */
  @Override
  public DigitalCardProperties get() {
    // The constructor already calls Injector.inject(this). injectMembers then assigns the same
    // three fields again from these bindings.
    DigitalCardProperties result = new DigitalCardProperties();
    injectMembers(result);
    return result;
  }

  /**
   * Adds the bindings needed to inject the members of this class.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are reported. The constructor takes no arguments, so getBindings stays
    // empty.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(baseConfigUrl);
    injectMembersBindings.add(bus);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(DigitalCardProperties object) {
    // Direct assignment works because the fields are package-private and this adapter is in the
    // same package.
    object.plugin = plugin.get();
    object.baseConfigUrl = baseConfigUrl.get();
    object.bus = bus.get();
  }
}
