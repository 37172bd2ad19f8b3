/*
 * Dagger members-injection binding for SmallDeviceAnimation: attach asks the linker for the
 * ADSNACPlugin binding, getDependencies reports it, and injectMembers copies the resolved plugin
 * into the object's field. attach must run before injectMembers, because plugin is null until
 * then.
 */
package com.galdavan.accountcenter.ui.animation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * A binding to inject the members of {@link SmallDeviceAnimation}.
 */
public final class SmallDeviceAnimation$$InjectAdapter extends Binding<SmallDeviceAnimation> implements MembersInjector<SmallDeviceAnimation> {
  private Binding<ADSNACPlugin> plugin;

  public SmallDeviceAnimation$$InjectAdapter() {
    // Only a members key is given, with no provide key, so this binding fills fields of existing
    // objects.
    super(null, "members/com.galdavan.accountcenter.ui.animation.SmallDeviceAnimation", false, SmallDeviceAnimation.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SmallDeviceAnimation.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // Listed under injectBindings, not getBindings, because plugin is a field dependency rather
    // than a constructor one.
    injectBindings.add(plugin);
  }

  @Override public void injectMembers(SmallDeviceAnimation object) {
    object.plugin = plugin.get();
  }
}
