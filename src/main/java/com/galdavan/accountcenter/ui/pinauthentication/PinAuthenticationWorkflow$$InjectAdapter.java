/*
 * Lets Dagger 1 construct and member-inject PinAuthenticationWorkflow, handing the inherited
 * SecureWorkflow fields to that class's own members binding. get creates the instance with the
 * no-argument constructor and then injects it.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.ui.SecureWorkflow;

import java.util.Set;

import javax.inject.Provider;

public final class PinAuthenticationWorkflow$$InjectAdapter extends Binding<PinAuthenticationWorkflow>
    implements Provider<PinAuthenticationWorkflow>, MembersInjector<PinAuthenticationWorkflow> {
  private Binding<ADSNACPlugin> plugin;
  /**
   * Members binding of the superclass, used only to inject inherited fields.
   */
  private Binding<SecureWorkflow> supertype;

  public PinAuthenticationWorkflow$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationWorkflow", "members/com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationWorkflow", false, PinAuthenticationWorkflow.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PinAuthenticationWorkflow.class, getClass().getClassLoader());
    // Requests only the superclass members binding; under Dagger 1's Linker the two flags mean the
    // superclass need not declare injections and the binding may come from a library module.
    supertype = (Binding<SecureWorkflow>) linker.requestBinding("members/com.galdavan.accountcenter.ui.SecureWorkflow", PinAuthenticationWorkflow.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PinAuthenticationWorkflow get() {
    PinAuthenticationWorkflow result = new PinAuthenticationWorkflow();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PinAuthenticationWorkflow object) {
    object.plugin = plugin.get();
    // The subclass field is set first, then the superclass binding fills the inherited fields on
    // the same object.
    supertype.injectMembers(object);
  }

}
