/*
 * Lets the Dagger 1 object graph create RegistrationCreateAccountFragment and fill its injected
 * fields. attach() must run first: it looks up bindings by string key for the three injected types
 * and for the parent fragment's members. getDependencies() then reports all four as
 * member-injection dependencies, and injectMembers() copies each binding's value into the fragment
 * before passing the object to the supertype binding.
 */
package com.galdavan.accountcenter.ui.register;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.utility.PaymentsDataCache;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link RegistrationCreateAccountFragment}'s members.
 */
public final class RegistrationCreateAccountFragment$$InjectAdapter extends Binding<RegistrationCreateAccountFragment> implements MembersInjector<RegistrationCreateAccountFragment>, Provider<RegistrationCreateAccountFragment> {
  private Binding<ApplicationConfiguration> applicationConfiguration;
  private Binding<PaymentsDataCache> paymentsDataCache;
  private Binding<RegistrationStrategy> registrationStrategy;
  private Binding<ADSNACFragment> supertype;

  public RegistrationCreateAccountFragment$$InjectAdapter() {
    // The first key is the provide key and the second, prefixed with members/, is the
    // member-injection key; false marks the binding as not a singleton, so each get() builds a new
    // fragment.
    super("com.galdavan.accountcenter.ui.register.RegistrationCreateAccountFragment", "members/com.galdavan.accountcenter.ui.register.RegistrationCreateAccountFragment", false, RegistrationCreateAccountFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    applicationConfiguration = (Binding<ApplicationConfiguration>) linker.requestBinding("com.galdavan.accountcenter.configuration.app.ApplicationConfiguration", RegistrationCreateAccountFragment.class, getClass().getClassLoader());
    paymentsDataCache = (Binding<PaymentsDataCache>) linker.requestBinding("com.galdavan.accountcenter.utility.PaymentsDataCache", RegistrationCreateAccountFragment.class, getClass().getClassLoader());
    registrationStrategy = (Binding<RegistrationStrategy>) linker.requestBinding("com.galdavan.accountcenter.ui.register.RegistrationStrategy", RegistrationCreateAccountFragment.class, getClass().getClassLoader());
    // The members/ key asks for the parent class's member injector rather than a provider of an
    // ADSNACFragment instance.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", RegistrationCreateAccountFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(applicationConfiguration);
    injectMembersBindings.add(paymentsDataCache);
    injectMembersBindings.add(registrationStrategy);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RegistrationCreateAccountFragment get() {
    RegistrationCreateAccountFragment result = new RegistrationCreateAccountFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegistrationCreateAccountFragment object) {
    object.applicationConfiguration = applicationConfiguration.get();
    object.paymentsDataCache = paymentsDataCache.get();
    object.registrationStrategy = registrationStrategy.get();
    // This runs last so that the inherited fields of ADSNACFragment are injected as well; without
    // it only the three fields above would be set.
    supertype.injectMembers(object);
  }

}
