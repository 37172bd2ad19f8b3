/*
 * Wires SecureHomeFragment into Dagger's runtime graph. attach looks up one binding for each
 * injected field, plus the members binding of SecureHomeBase, and getDependencies reports all of
 * them as members-injection dependencies. injectMembers copies each binding's value into the
 * matching fragment field and then hands the object to the superclass binding. get builds a
 * fragment with the no-argument constructor and injects it, so attach must have run before get or
 * injectMembers is called.
 */
package com.galdavan.accountcenter.ui.securehome;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.services.UsageTrackingService;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.utility.ActionsPaymentsUtility;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as a provider that creates new fragments and as a members injector for fragments
 * created elsewhere.
 */
public final class SecureHomeFragment$$InjectAdapter extends Binding<SecureHomeFragment>
    implements Provider<SecureHomeFragment>, MembersInjector<SecureHomeFragment> {
  private Binding<GetRewardsCertificateRequest> rewardsRequest;
  private Binding<Provider<UsageTrackingService>> usageTrackingService;
  private Binding<DigitalCardProperties> digitalCardProperties;
  private Binding<ActionsPaymentsUtility> actionsPaymentsUtility;
  private Binding<SecureHomeBase> supertype;

  public SecureHomeFragment$$InjectAdapter() {
    // The first key is the provision key and the second is the members-injection key; false marks
    // the binding as not a singleton.
    super("com.galdavan.accountcenter.ui.securehome.SecureHomeFragment", "members/com.galdavan.accountcenter.ui.securehome.SecureHomeFragment", false, SecureHomeFragment.class);
  }

  /** {@inheritDoc} */
  @Override public void attach(Linker linker) {
    rewardsRequest = (Binding<GetRewardsCertificateRequest>) linker.requestBinding("com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest", SecureHomeFragment.class, getClass().getClassLoader());
    // The key wraps the service type in Provider, so the fragment receives a provider and obtains
    // the service only when it calls get on it.
    usageTrackingService = (Binding<Provider<UsageTrackingService>>) linker.requestBinding("javax.inject.Provider<com.galdavan.accountcenter.network.services.UsageTrackingService>", SecureHomeFragment.class, getClass().getClassLoader());
    digitalCardProperties = (Binding<DigitalCardProperties>) linker.requestBinding("com.galdavan.accountcenter.ui.DigitalCardProperties", SecureHomeFragment.class, getClass().getClassLoader());
    actionsPaymentsUtility = (Binding<ActionsPaymentsUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.ActionsPaymentsUtility", SecureHomeFragment.class, getClass().getClassLoader());
    // A members-only key: this binding fills the superclass's injected fields rather than
    // constructing a SecureHomeBase.
    supertype = (Binding<SecureHomeBase>) linker.requestBinding("members/com.galdavan.accountcenter.ui.securehome.SecureHomeBase", SecureHomeFragment.class, getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members set and none into the get set, because constructing
    // the fragment needs no injected arguments.
    injectMembersBindings.add(rewardsRequest);
    injectMembersBindings.add(usageTrackingService);
    injectMembersBindings.add(digitalCardProperties);
    injectMembersBindings.add(actionsPaymentsUtility);
    injectMembersBindings.add(supertype);
  }

  /** {@inheritDoc} */
  @Override public SecureHomeFragment get() {
    // Construction and injection happen together here, so every fragment made through this
    // provider arrives fully injected.
    SecureHomeFragment result = new SecureHomeFragment();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override public void injectMembers(SecureHomeFragment object) {
    // The superclass injection runs last, after this class's four fields are set.
    object.rewardsRequest = rewardsRequest.get();
    object.usageTrackingService = usageTrackingService.get();
    object.digitalCardProperties = digitalCardProperties.get();
    object.actionsPaymentsUtility = actionsPaymentsUtility.get();
    supertype.injectMembers(object);
  }

}
