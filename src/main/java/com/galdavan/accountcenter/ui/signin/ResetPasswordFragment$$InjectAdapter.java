/*
 * Lets Dagger's linker build and fill a ResetPasswordFragment. attach resolves two bindings:
 * PinAuthenticationManager, and field injection for the ADSNACFragment superclass. getDependencies
 * reports both bindings as members-injection dependencies. injectMembers sets the fragment's own
 * field and then hands the same object to the supertype binding. get creates a new fragment and
 * runs injectMembers on it. attach must run before get or injectMembers, because both use the
 * bindings it assigns.
 */
package com.galdavan.accountcenter.ui.signin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;

import java.util.Set;

import javax.inject.Provider;

/** An automatically generated helper class to facilitate ahead-of-time
 * dependency injection. */
public final class ResetPasswordFragment$$InjectAdapter extends Binding<ResetPasswordFragment>
    implements MembersInjector<ResetPasswordFragment>, Provider<ResetPasswordFragment> {
  private Binding<PinAuthenticationManager> pinAuthenticationManager;
  private Binding<ADSNACFragment> supertype;

  public ResetPasswordFragment$$InjectAdapter() {
    // Dagger's Binding takes a provide key, a members key, a singleton flag and the class it is
    // required by; false here means each get() call returns a new fragment.
    super("com.galdavan.accountcenter.ui.signin.ResetPasswordFragment", "members/com.galdavan.accountcenter.ui.signin.ResetPasswordFragment", false, ResetPasswordFragment.class);
  }

  /*
   * @param adLinker To Link Ads Elements.
   */
  @Override
  public void attach(Linker adLinker) {
    pinAuthenticationManager = (Binding<PinAuthenticationManager>) adLinker.requestBinding("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", ResetPasswordFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of ADSNACFragment, not for a way to
    // construct it, so the superclass's own injected fields are filled by its binding.
    supertype = (Binding<ADSNACFragment>) adLinker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", ResetPasswordFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public ResetPasswordFragment get() {
    ResetPasswordFragment adsResult = new ResetPasswordFragment();
    injectMembers(adsResult);
    return adsResult;
  }

  /*
   * @param getBindings To Get Ads Bindings.
   * @param injectMembersBindings To Get injectMembersBindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(pinAuthenticationManager);
    injectMembersBindings.add(supertype);
  }

  /*
   * @param adsObjectInstance Object Holding All Ads Objects.
   */
  @Override
  public void injectMembers(ResetPasswordFragment adsObjectInstance) {
    adsObjectInstance.pinAuthenticationManager = pinAuthenticationManager.get();
    // The subclass field is set first, then the superclass binding fills the inherited fields on
    // the same instance.
    supertype.injectMembers(adsObjectInstance);
  }
}
