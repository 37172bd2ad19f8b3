/*
 * Creates and populates RewardsService instances with two dependencies of their own plus those of
 * BaseService. attach looks up bindings for RewardsAPI, RewardsTransactionManager and the members
 * of BaseService. get builds an instance and passes it through injectMembers, and getDependencies
 * reports all three bindings.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.rewards.RewardsTransactionManager;

import java.util.Set;

import javax.inject.Provider;

public final class RewardsService$$InjectAdapter extends Binding<RewardsService> implements Provider<RewardsService>, MembersInjector<RewardsService> {
  private Binding<RewardsAPI> rewardsAPI;
  private Binding<RewardsTransactionManager> rewardsTransactionManager;
  private Binding<BaseService> supertype;

  public RewardsService$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.services.RewardsService", "members/com.galdavan.accountcenter.network.services.RewardsService", false, RewardsService.class);
  }

  @Override public void attach(Linker linker) {
    rewardsAPI = (Binding<RewardsAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.RewardsAPI", RewardsService.class, getClass().getClassLoader());
    rewardsTransactionManager = (Binding<RewardsTransactionManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsTransactionManager", RewardsService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService", RewardsService.class, getClass().getClassLoader(), false, true);
  }

  @Override public RewardsService get() {
    RewardsService result = new RewardsService();
    injectMembers(result);
    return result;
  }

  /**
   * The subclass fields are set from their bindings first, and then supertype.injectMembers fills
   * the fields declared in BaseService. The instance ends with the injected fields of both classes
   * set.
   */
  @Override public void injectMembers(RewardsService object) {
    object.rewardsAPI = rewardsAPI.get();
    object.rewardsTransactionManager = rewardsTransactionManager.get();
    supertype.injectMembers(object);
  }
  
  /**
   * Only injectMembersBindings is filled, because the service is built with its no-argument
   * constructor. No binding feeds construction, so getBindings stays untouched.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(rewardsAPI);
    injectMembersBindings.add(rewardsTransactionManager);
    injectMembersBindings.add(supertype);
  }
}
