/*
 * Provides SSOUnlinkService instances and injects their fields. attach resolves bindings for
 * SSOUnlinkAPI and for the members of BaseService. get creates an instance with the no-argument
 * constructor and runs injectMembers on it, and getDependencies reports both bindings to the
 * graph.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SSOUnlinkService$$InjectAdapter extends Binding<SSOUnlinkService> implements Provider<SSOUnlinkService>, MembersInjector<SSOUnlinkService> {
  private Binding<SSOUnlinkAPI> ssoUnlinkAPI;
  private Binding<BaseService> supertype;

  public SSOUnlinkService$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.services.SSOUnlinkService", "members/com.galdavan.accountcenter.network.services.SSOUnlinkService", false, SSOUnlinkService.class);
  }

  @Override public void attach(Linker linker) {
    // Both lookups are stored here and read later by get and injectMembers, so attach must be
    // called first.
    ssoUnlinkAPI = (Binding<SSOUnlinkAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.SSOUnlinkAPI", SSOUnlinkService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService", SSOUnlinkService.class, getClass().getClassLoader(), false, true);
  }

  @Override public SSOUnlinkService get() {
    SSOUnlinkService result = new SSOUnlinkService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SSOUnlinkService object) {
    // The SSOUnlinkAPI field is assigned before the BaseService fields are filled through the
    // supertype members binding.
    object.ssoUnlinkAPI = ssoUnlinkAPI.get();
    supertype.injectMembers(object);
  }
  
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(ssoUnlinkAPI);
    injectMembersBindings.add(supertype);
  }
}
