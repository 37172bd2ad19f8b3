/*
 * Gives the dependency graph a way to build SendAgreementService objects and to inject fields into
 * an existing one. attach fetches the SendAgreementAPI binding and the BaseService members
 * binding. get constructs an instance and then injects it, and getDependencies hands both bindings
 * back for validation.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SendAgreementService$$InjectAdapter extends Binding<SendAgreementService> implements Provider<SendAgreementService>, MembersInjector<SendAgreementService> {
  private Binding<SendAgreementAPI> sendAgreementAPI;
  private Binding<BaseService> supertype;

  public SendAgreementService$$InjectAdapter() {
    // The provide key lets callers request a new SendAgreementService, and the members/ key lets
    // them inject fields into one they already hold. false makes the binding non-singleton, so get
    // returns a fresh instance each time.
    super("com.galdavan.accountcenter.network.services.SendAgreementService", "members/com.galdavan.accountcenter.network.services.SendAgreementService", false, SendAgreementService.class);
  }

  @Override public void attach(Linker linker) {
    sendAgreementAPI = (Binding<SendAgreementAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.SendAgreementAPI", SendAgreementService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService", SendAgreementService.class, getClass().getClassLoader(), false, true);
  }

  @Override public SendAgreementService get() {
    SendAgreementService result = new SendAgreementService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SendAgreementService object) {
    object.sendAgreementAPI = sendAgreementAPI.get();
    supertype.injectMembers(object);
  }
  
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into injectMembersBindings, since construction needs no injected arguments.
    injectMembersBindings.add(sendAgreementAPI);
    injectMembersBindings.add(supertype);
  }
}
