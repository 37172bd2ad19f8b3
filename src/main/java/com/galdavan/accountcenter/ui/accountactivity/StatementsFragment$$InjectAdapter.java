/*
 * Provides and injects StatementsFragment for Dagger. attach must run first: it fills both binding
 * fields, which stay null until then. get builds a fragment and calls injectMembers, which sets
 * the StatementPdfHelper.Factory field and then hands the object to the ADSNACFragment members
 * binding, so superclass fields are injected too.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ui.ADSNACFragment;

import java.util.Set;

import javax.inject.Provider;

/** Dagger Injection code auto-generated **/
public final class StatementsFragment$$InjectAdapter extends Binding<StatementsFragment> implements MembersInjector<StatementsFragment>, Provider<StatementsFragment> {
  private Binding<StatementPdfHelper.Factory> statementPdfHelperProvider;
  private Binding<ADSNACFragment> supertype;

  public StatementsFragment$$InjectAdapter() {
    // Arguments are the provide key (class name), the members key (the "members/" prefix),
    // singleton false, and the requiring class.
    super("com.galdavan.accountcenter.ui.accountactivity.StatementsFragment", "members/com.galdavan.accountcenter.ui.accountactivity.StatementsFragment", false, StatementsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    statementPdfHelperProvider = (Binding<StatementPdfHelper.Factory>) linker.requestBinding("com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper$Factory", StatementsFragment.class, getClass().getClassLoader());
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", StatementsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public StatementsFragment get() {
    StatementsFragment result = new StatementsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are used only by injectMembers, so both go in the members set.
    injectMembersBindings.add(statementPdfHelperProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(StatementsFragment object) {
    object.statementPdfHelperProvider = statementPdfHelperProvider.get();
    supertype.injectMembers(object);
  }

}
