/*
 * Builds and fills PaymentService instances for the dependency graph. attach resolves the
 * PaymentAPI binding and the BaseService members binding. get constructs a service and passes it
 * to injectMembers. getDependencies reports both bindings so the graph can be checked. attach must
 * run before get or injectMembers, because both read the bindings it stores.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentService$$InjectAdapter extends Binding<PaymentService> implements Provider<PaymentService>, MembersInjector<PaymentService> {
  private Binding<PaymentAPI> api;
  private Binding<BaseService> supertype;

  public PaymentService$$InjectAdapter() {
    // The first key is the one callers use to obtain a PaymentService, and the members/ key is
    // used to inject one that already exists. false means the binding is not a singleton, so each
    // get builds a new instance.
    super("com.galdavan.accountcenter.network.services.PaymentService", "members/com.galdavan.accountcenter.network.services.PaymentService", false, PaymentService.class);
  }

  @Override public void attach(Linker linker) {
    api = (Binding<PaymentAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.PaymentAPI", PaymentService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService", PaymentService.class, getClass().getClassLoader(), false, true);
  }

  @Override public PaymentService get() {
    PaymentService result = new PaymentService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PaymentService object) {
    object.api = api.get();
    supertype.injectMembers(object);
  }
  
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(api);
    injectMembersBindings.add(supertype);
  }
}
