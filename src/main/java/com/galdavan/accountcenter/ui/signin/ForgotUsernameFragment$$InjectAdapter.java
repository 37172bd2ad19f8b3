/*
 * Builds and field-injects ForgotUsernameFragment for Dagger. attach asks the Linker for the two
 * field bindings and for the members binding of ADSNACFragment. get constructs a fragment and
 * passes it to injectMembers, which fills the two fields and then lets the supertype binding
 * inject the inherited members. attach must run before get or injectMembers, because the three
 * bindings stay null until then.
 */
package com.galdavan.accountcenter.ui.signin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.utility.FragmentUtility;

import java.util.Set;

import javax.inject.Provider;

public final class ForgotUsernameFragment$$InjectAdapter extends Binding<ForgotUsernameFragment> implements Provider<ForgotUsernameFragment>, MembersInjector<ForgotUsernameFragment> {
  private Binding<ApplicationConfiguration> applicationConfiguration;
  private Binding<FragmentUtility> fragmentUtility;
  private Binding<ADSNACFragment> supertype;

  public ForgotUsernameFragment$$InjectAdapter() {
    // The first key serves provision and the second serves members injection; false marks the
    // binding as not a singleton, so each get builds a new fragment.
    super("com.galdavan.accountcenter.ui.signin.ForgotUsernameFragment", "members/com.galdavan.accountcenter.ui.signin.ForgotUsernameFragment", false, ForgotUsernameFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    applicationConfiguration = (Binding<ApplicationConfiguration>) linker.requestBinding("com.galdavan.accountcenter.configuration.app.ApplicationConfiguration", ForgotUsernameFragment.class, getClass().getClassLoader());
    fragmentUtility = (Binding<FragmentUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.FragmentUtility", ForgotUsernameFragment.class, getClass().getClassLoader());
    // The "members/" key asks for member injection of the superclass rather than for an instance
    // of it.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", ForgotUsernameFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public ForgotUsernameFragment get() {
    ForgotUsernameFragment result = new ForgotUsernameFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go only into the members-injection set, because the no-argument
    // constructor needs nothing from the first set.
    injectMembersBindings.add(applicationConfiguration);
    injectMembersBindings.add(fragmentUtility);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ForgotUsernameFragment object) {
    object.applicationConfiguration = applicationConfiguration.get();
    object.fragmentUtility = fragmentUtility.get();
    supertype.injectMembers(object);
  }
}
