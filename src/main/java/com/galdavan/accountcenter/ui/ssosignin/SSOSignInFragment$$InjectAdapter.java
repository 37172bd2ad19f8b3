/*
 * Dagger 1 binding that creates SSOSignInFragment and fills its four injected fields. attach looks
 * up each dependency by its key string through the Linker, and getDependencies reports those
 * bindings to the graph. injectMembers then takes one instance from each binding and hands the
 * object to the ADSNACFragment members binding, so the superclass fields are filled too. attach
 * must run before get or injectMembers, because every binding field stays null until then.
 */
package com.galdavan.accountcenter.ui.ssosignin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

import javax.inject.Provider;

public final class SSOSignInFragment$$InjectAdapter extends Binding<SSOSignInFragment> implements MembersInjector<SSOSignInFragment>, Provider<SSOSignInFragment> {
  private Binding<DigitalCardProperties> digitalCardProperties;
  private Binding<ImageLoader> imageLoader;
  private Binding<SignInManager> signInManager;
  private Binding<NetworkUtility> networkUtility;
  private Binding<ADSNACFragment> supertype;

  /**
   * The first key is used when the fragment itself is provided, and the second when only its
   * fields are injected; false marks the binding as not a singleton.
   */
  public SSOSignInFragment$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.ssosignin.SSOSignInFragment", "members/com.galdavan.accountcenter.ui.ssosignin.SSOSignInFragment", false, SSOSignInFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    digitalCardProperties = (Binding<DigitalCardProperties>) linker.requestBinding("com.galdavan.accountcenter.ui.DigitalCardProperties", SSOSignInFragment.class, getClass().getClassLoader());
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.galdavan.accountcenter.ui.ImageLoader", SSOSignInFragment.class, getClass().getClassLoader());
    signInManager = (Binding<SignInManager>) linker.requestBinding("com.galdavan.accountcenter.ui.SignInManager", SSOSignInFragment.class, getClass().getClassLoader());
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", SSOSignInFragment.class, getClass().getClassLoader());
    // This asks for the superclass members key, so only field injection, not construction, is
    // handed to the ADSNACFragment binding.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", SSOSignInFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members-injection set and none into the get set, because get
    // builds the fragment with its no-argument constructor.
    injectMembersBindings.add(digitalCardProperties);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(signInManager);
    injectMembersBindings.add(networkUtility);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SSOSignInFragment get() {
    SSOSignInFragment result = new SSOSignInFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SSOSignInFragment object) {
    object.digitalCardProperties = digitalCardProperties.get();
    object.imageLoader = imageLoader.get();
    object.signInManager = signInManager.get();
    object.networkUtility = networkUtility.get();
    // The superclass fields are filled after this class's own four fields.
    supertype.injectMembers(object);
  }

}
