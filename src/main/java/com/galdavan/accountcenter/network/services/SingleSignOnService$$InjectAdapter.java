/*
 * Constructs SingleSignOnService instances for the graph and injects their fields. attach resolves
 * SingleSignOnAPI and the members of BaseService. get creates the service, whose own constructor
 * calls Injector.inject and registers on the bus, and then runs injectMembers. getDependencies
 * reports the two bindings.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SingleSignOnService$$InjectAdapter extends Binding<SingleSignOnService> implements Provider<SingleSignOnService>, MembersInjector<SingleSignOnService> {
  private Binding<SingleSignOnAPI> singleSignOnAPI;
  private Binding<BaseService> supertype;

  public SingleSignOnService$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.services.SingleSignOnService", "members/com.galdavan.accountcenter.network.services.SingleSignOnService", false, SingleSignOnService.class);
  }

  @Override public void attach(Linker linker) {
    singleSignOnAPI = (Binding<SingleSignOnAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.SingleSignOnAPI", SingleSignOnService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService", SingleSignOnService.class, getClass().getClassLoader(), false, true);
  }

  @Override public SingleSignOnService get() {
    SingleSignOnService result = new SingleSignOnService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SingleSignOnService object) {
    // The singleSignOnAPI field of the subclass is set first, and then supertype.injectMembers
    // fills the fields that BaseService declares.
    object.singleSignOnAPI = singleSignOnAPI.get();
    supertype.injectMembers(object);
  }
  
  /**
   * getBindings is left as it is, because nothing is injected through the constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(singleSignOnAPI);
    injectMembersBindings.add(supertype);
  }
}
