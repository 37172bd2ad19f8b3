/*
 * Fills the fields of an InitiateOOBAuthenticationResponseCallback in two steps: first its own
 * plugin field, then the fields declared in ErrorHandlingCallback through the superclass's members
 * binding. attach resolves both bindings, getDependencies reports both as members-injection
 * dependencies, and injectMembers applies them.
 */
package com.galdavan.accountcenter.network.callback;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * A {@code Binding<InitiateOOBAuthenticationResponseCallback>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * </ul>
 * 
 * Generated code - do not modify!
 */
public final class InitiateOOBAuthenticationResponseCallback$$InjectAdapter extends Binding<InitiateOOBAuthenticationResponseCallback> implements MembersInjector<InitiateOOBAuthenticationResponseCallback> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<ErrorHandlingCallback> supertype;

  public InitiateOOBAuthenticationResponseCallback$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.network.callback.InitiateOOBAuthenticationResponseCallback", false, InitiateOOBAuthenticationResponseCallback.class);
  }

  @Override public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", InitiateOOBAuthenticationResponseCallback.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so its adapter injects the inherited bus,
    // digester, presenter and plugin.
    supertype = (Binding<ErrorHandlingCallback>) linker.requestBinding("members/com.galdavan.accountcenter.network.callback.ErrorHandlingCallback", InitiateOOBAuthenticationResponseCallback.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(InitiateOOBAuthenticationResponseCallback object) {
    // object.plugin here is the subclass's own field, which hides the superclass field of the same
    // name. The supertype call fills the hidden superclass field.
    object.plugin = plugin.get();
    supertype.injectMembers(object);
  }

}
