/*
 * Supplies RegistrationService objects to the dependency graph and fills their injected fields.
 * attach looks up the RegistrationAPI binding and the members binding of BaseService. get
 * constructs a service and then calls injectMembers, and getDependencies lists both bindings. The
 * bindings stay null until attach has run.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegistrationService$$InjectAdapter extends Binding<RegistrationService> implements Provider<RegistrationService>, MembersInjector<RegistrationService> {
  private Binding<RegistrationAPI> registrationAPI;
  private Binding<BaseService> supertype;

  public RegistrationService$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.services.RegistrationService", "members/com.galdavan.accountcenter.network.services.RegistrationService", false, RegistrationService.class);
  }

  @Override public void attach(Linker linker) {
    registrationAPI = (Binding<RegistrationAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.RegistrationAPI", RegistrationService.class, getClass().getClassLoader());
    // The members/ key asks only for the field injections of BaseService, not for a BaseService
    // instance. The false, true flags tell the linker that it need not find injectable members
    // there and that it may treat this as a library binding.
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService", RegistrationService.class, getClass().getClassLoader(), false, true);
  }

  @Override public RegistrationService get() {
    RegistrationService result = new RegistrationService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RegistrationService object) {
    object.registrationAPI = registrationAPI.get();
    supertype.injectMembers(object);
  }
  
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(registrationAPI);
    injectMembersBindings.add(supertype);
  }
}
