/*
 * Lets Dagger 1 create and inject `TransactionHistoryFragment`. `attach` resolves bindings for
 * `FragmentUtility` and for the `ADSNACFragment` members. `get` builds a fragment with the
 * no-argument constructor. `injectMembers` then fills its `fragmentUtility` field and afterwards
 * the supertype's members.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.utility.FragmentUtility;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code TransactionHistoryFragment}, which also injects the
 * members of its {@code ADSNACFragment} supertype.
 */
public final class TransactionHistoryFragment$$InjectAdapter extends Binding<TransactionHistoryFragment>
                                                      implements MembersInjector<TransactionHistoryFragment>, Provider<TransactionHistoryFragment> {

  private Binding<FragmentUtility> fragmentUtility;
  private Binding<ADSNACFragment> supertype;

  /**
   * Registers the provide key and the `members/` key for `TransactionHistoryFragment`. The false
   * flag marks the binding as not a singleton, so each `get` builds a new fragment.
   */
  public TransactionHistoryFragment$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryFragment", "members/com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryFragment", false, TransactionHistoryFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Must run before `get` or `injectMembers`, since both read these bindings and they stay null
    // until the linker attaches them.
    fragmentUtility = (Binding<FragmentUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.FragmentUtility", TransactionHistoryFragment.class, getClass().getClassLoader());
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", TransactionHistoryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public TransactionHistoryFragment get() {
    TransactionHistoryFragment result = new TransactionHistoryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies go to the members set only, because construction uses the no-argument
    // constructor and needs nothing.
    injectMembersBindings.add(fragmentUtility);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(TransactionHistoryFragment object) {
    // The subclass field is set first, and then the supertype binding injects whatever
    // `ADSNACFragment` declares.
    object.fragmentUtility = fragmentUtility.get();
    supertype.injectMembers(object);
  }

}
