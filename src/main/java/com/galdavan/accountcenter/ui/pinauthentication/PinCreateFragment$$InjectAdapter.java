/*
 * Builds PinCreateFragment instances and fills their injected fields for the Dagger 1 object
 * graph. attach resolves three bindings through the Linker: one each for the fragment's two
 * injected fields, and one for the injectable members of ADSNACFragment. get and injectMembers
 * rely on those bindings, so attach must run first. Injection sets the fragment's own fields
 * before handing the object to the superclass members binding.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.RefreshTokenManager;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides {@link PinCreateFragment} and injects its members.
 */
public final class PinCreateFragment$$InjectAdapter
        extends Binding<PinCreateFragment>
        implements
        MembersInjector<PinCreateFragment>, Provider<PinCreateFragment> {
  private Binding<RefreshTokenManager> refreshTokenManager;
  private Binding<PinAuthenticationManager> pinAuthenticationManager;
  private Binding<ADSNACFragment> supertype;

  public PinCreateFragment$$InjectAdapter() {
    // The provide key and the "members/" key both name PinCreateFragment, and false marks the
    // binding as not a singleton, so each get() returns a fresh fragment.
    super(
            "com.galdavan.accountcenter.ui.pinauthentication.PinCreateFragment",
            "members/com.galdavan.accountcenter.ui.pinauthentication.PinCreateFragment",
            false, PinCreateFragment.class);
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    refreshTokenManager =
            (Binding<RefreshTokenManager>)linker.requestBinding(
                    "com.galdavan.accountcenter.ui.RefreshTokenManager",
                    PinCreateFragment.class, getClass().getClassLoader());
    pinAuthenticationManager =
            (Binding<PinAuthenticationManager>)linker.requestBinding(
                    "com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager",
                    PinCreateFragment.class, getClass().getClassLoader());
    // The "members/" prefix asks only for the injector of ADSNACFragment's fields, not for a
    // provider, because this binding constructs the object itself.
    supertype =
            (Binding<ADSNACFragment>)linker.requestBinding(
                    "members/com.galdavan.accountcenter.ui.ADSNACFragment",
                    PinCreateFragment.class, getClass().getClassLoader(),
                    false, true);
  }


  @Override
  @SuppressWarnings("unchecked")
  public PinCreateFragment get() {
    PinCreateFragment result = new PinCreateFragment();
    injectMembers(result);
    return result;
  }
  
  /**
   * The constructor takes no arguments, so getBindings stays empty and every dependency is listed
   * as a member-injection dependency.
   */
  @Override
  public void getDependencies(
          Set<Binding<?>> getBindings,
          Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(refreshTokenManager);
    injectMembersBindings.add(pinAuthenticationManager);
    injectMembersBindings.add(supertype);
  }
  
  @Override
  public void injectMembers(PinCreateFragment object) {
    object.refreshTokenManager = refreshTokenManager.get();
    object.pinAuthenticationManager = pinAuthenticationManager.get();
    // Superclass fields are injected after this class's own fields, using the same object.
    supertype.injectMembers(object);
  }
  
}
