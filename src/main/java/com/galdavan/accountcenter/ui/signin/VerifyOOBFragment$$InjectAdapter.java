/*
 * Builds and fills VerifyOOBFragment instances for Dagger's runtime object graph. attach resolves
 * two bindings through the Linker. get creates a fragment and runs injectMembers, which sets
 * fragmentUtility and then passes the object to the ADSNACFragment members binding so that
 * superclass fields are filled too. attach must run before get or injectMembers, because both
 * binding fields stay null until it does.
 */
package com.galdavan.accountcenter.ui.signin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.utility.FragmentUtility;

import java.util.Set;

import javax.inject.Provider;

public final class VerifyOOBFragment$$InjectAdapter extends Binding<VerifyOOBFragment> implements MembersInjector<VerifyOOBFragment>, Provider<VerifyOOBFragment> {
  private Binding<FragmentUtility> fragmentUtility;
  private Binding<ADSNACFragment> supertype;

  public VerifyOOBFragment$$InjectAdapter() {
    // The first key provides instances, the second injects members; false marks the binding as not
    // a singleton.
    super("com.galdavan.accountcenter.ui.signin.VerifyOOBFragment", "members/com.galdavan.accountcenter.ui.signin.VerifyOOBFragment", false, VerifyOOBFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    fragmentUtility = (Binding<FragmentUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.FragmentUtility", VerifyOOBFragment.class, getClass().getClassLoader());
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", VerifyOOBFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public VerifyOOBFragment get() {
    VerifyOOBFragment result = new VerifyOOBFragment();
    injectMembers(result);
    return result;
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported only as members-injection dependencies, since the no-argument
    // constructor in get needs neither.
    injectMembersBindings.add(fragmentUtility);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(VerifyOOBFragment object) {
    object.fragmentUtility = fragmentUtility.get();
    supertype.injectMembers(object);
  }
}
