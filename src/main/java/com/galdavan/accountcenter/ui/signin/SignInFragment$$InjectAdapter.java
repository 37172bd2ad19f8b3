/*
 * Connects SignInFragment to a Dagger 1 object graph by filling its @Inject fields. attach asks
 * the Linker for one binding per field, plus the members binding of ADSNACFragment. get builds a
 * fragment with its no-argument constructor and hands it to injectMembers. injectMembers assigns
 * each field from its binding and then lets the supertype binding fill the inherited fields.
 * getDependencies reports all eleven bindings so the graph can check them. attach must run before
 * get or injectMembers, because every binding field is null until then.
 */
package com.galdavan.accountcenter.ui.signin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.UserConfigurationManager;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for com.galdavan.accountcenter.ui.signin.SignInFragment
 */
public final class SignInFragment$$InjectAdapter extends Binding<SignInFragment> implements MembersInjector<SignInFragment>, Provider<SignInFragment> {
  /**
   * There is one binding per injected field of SignInFragment. Each stays null until attach
   * assigns it.
   */
  private Binding<DigitalCardProperties> digitalCardProperties;
  private Binding<ImageLoader> imageLoader;
  private Binding<SignInManager> signInManager;
  private Binding<FragmentUtility> fragmentUtility;
  private Binding<NetworkUtility> networkUtility;
  private Binding<UserConfigurationManager> userConfigurationManager;
  private Binding<ConfigurationManager> configurationManager;
  private Binding<ApplicationConfiguration> appConfig;
  private Binding<RefreshTokenManager> refreshTokenManager;
  private Binding<PinAuthenticationManager> pinAuthenticationManager;
  /**
   * Members-injection binding for the superclass, used to fill fields declared on ADSNACFragment
   * rather than to construct anything.
   */
  private Binding<ADSNACFragment> supertype;

  /**
   * The first key serves provider requests and the second serves members-injection requests. The
   * false flag means the adapter is not a singleton, so each get() builds a new fragment.
   */
  public SignInFragment$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.signin.SignInFragment", "members/com.galdavan.accountcenter.ui.signin.SignInFragment", false, SignInFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. SignInFragment.class is passed as the class that
    // requires the binding, and this adapter's class loader is used to look the binding up.
    digitalCardProperties = (Binding<DigitalCardProperties>) linker.requestBinding("com.galdavan.accountcenter.ui.DigitalCardProperties", SignInFragment.class, getClass().getClassLoader());
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.galdavan.accountcenter.ui.ImageLoader", SignInFragment.class, getClass().getClassLoader());
    signInManager = (Binding<SignInManager>) linker.requestBinding("com.galdavan.accountcenter.ui.SignInManager", SignInFragment.class, getClass().getClassLoader());
    fragmentUtility = (Binding<FragmentUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.FragmentUtility", SignInFragment.class, getClass().getClassLoader());
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", SignInFragment.class, getClass().getClassLoader());
    userConfigurationManager = (Binding<UserConfigurationManager>) linker.requestBinding("com.galdavan.accountcenter.UserConfigurationManager", SignInFragment.class, getClass().getClassLoader());
    configurationManager = (Binding<ConfigurationManager>) linker.requestBinding("com.galdavan.accountcenter.configuration.ConfigurationManager", SignInFragment.class, getClass().getClassLoader());
    appConfig = (Binding<ApplicationConfiguration>) linker.requestBinding("com.galdavan.accountcenter.configuration.app.ApplicationConfiguration", SignInFragment.class, getClass().getClassLoader());
    refreshTokenManager = (Binding<RefreshTokenManager>) linker.requestBinding("com.galdavan.accountcenter.ui.RefreshTokenManager", SignInFragment.class, getClass().getClassLoader());
    pinAuthenticationManager = (Binding<PinAuthenticationManager>) linker.requestBinding("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", SignInFragment.class, getClass().getClassLoader());
    // The "members/" prefix requests the superclass's members injector instead of a provider. In
    // Dagger 1 the two trailing flags are mustHaveInjections=false and library=true, so
    // ADSNACFragment need not declare any @Inject fields of its own.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", SignInFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<SignInFragment>}.
   */
  @Override
  public SignInFragment get() {
    // No constructor injection is used: the fragment is built bare and every dependency arrives
    // through its fields.
    SignInFragment result = new SignInFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<SignInFragment>}.
   */
  @Override
  public void injectMembers(SignInFragment object) {
    // Each get() asks the bound provider for an instance. Whether that instance is shared or new
    // depends on how the type is bound in the graph.
    object.digitalCardProperties = digitalCardProperties.get();
    object.imageLoader = imageLoader.get();
    object.signInManager = signInManager.get();
    object.fragmentUtility = fragmentUtility.get();
    object.networkUtility = networkUtility.get();
    object.userConfigurationManager = userConfigurationManager.get();
    object.configurationManager = configurationManager.get();
    object.appConfig = appConfig.get();
    object.refreshTokenManager = refreshTokenManager.get();
    object.pinAuthenticationManager = pinAuthenticationManager.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

  /**
   * getBindings is left empty because get() creates the fragment with new and needs no provider
   * dependencies. Every binding, including supertype, is a members-injection dependency.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(digitalCardProperties);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(signInManager);
    injectMembersBindings.add(fragmentUtility);
    injectMembersBindings.add(networkUtility);
    injectMembersBindings.add(userConfigurationManager);
    injectMembersBindings.add(configurationManager);
    injectMembersBindings.add(appConfig);
    injectMembersBindings.add(refreshTokenManager);
    injectMembersBindings.add(pinAuthenticationManager);
    injectMembersBindings.add(supertype);
  }

}
