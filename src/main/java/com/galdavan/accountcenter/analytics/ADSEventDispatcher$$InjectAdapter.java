/*
 * Injects the networkUtility field of an ADSEventDispatcher that already exists; with a null
 * provide key and no get method the graph cannot create one, which fits a class whose constructors
 * need a Context and a config string.
 */
package com.galdavan.accountcenter.analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

public final class ADSEventDispatcher$$InjectAdapter extends Binding<ADSEventDispatcher> implements MembersInjector<ADSEventDispatcher> {
  private Binding<NetworkUtility> networkUtility;

  public ADSEventDispatcher$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.analytics.ADSEventDispatcher", false, com.galdavan.accountcenter.analytics.ADSEventDispatcher.class);
  }

  @Override
  public void attach(Linker linker) {
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", com.galdavan.accountcenter.analytics.ADSEventDispatcher.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(networkUtility);
  }

  @Override
  public void injectMembers(ADSEventDispatcher object) {
    // attach must have run first, since networkUtility is null until then.
    object.networkUtility = networkUtility.get();
  }

}
