package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * Generated code from inject annotated fields
 */
public final class FeatureEnablingWorkflow$$InjectAdapter extends Binding<FeatureEnablingWorkflow> implements MembersInjector<FeatureEnablingWorkflow> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;

  public FeatureEnablingWorkflow$$InjectAdapter() {
    // The provide key is null because the class is abstract. This adapter only injects members
    // into subclass instances and is not a Provider.
    super(null, "members/com.galdavan.accountcenter.ui.FeatureEnablingWorkflow", false, FeatureEnablingWorkflow.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys must equal the fully qualified types of the injected fields. Moving ADSNACPlugin or Bus
    // means updating these strings.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", FeatureEnablingWorkflow.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FeatureEnablingWorkflow.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed to inject the members of this class.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings exist. Nothing is constructed here, so getBindings is left untouched.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(FeatureEnablingWorkflow object) {
    // The fields are protected, and this adapter can assign them because it lives in the same
    // package.
    object.plugin = plugin.get();
    object.bus = bus.get();
  }
}
