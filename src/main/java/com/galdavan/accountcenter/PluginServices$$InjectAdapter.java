/*
 * Dagger adapter that can only fill the fields of an existing `PluginServices` instance; it never
 * creates one. It does not implement `Provider`, and its provide key is null, so a
 * `PluginServices` must be constructed elsewhere with its `Bus` argument and then handed to
 * `injectMembers`. `attach` resolves thirteen network-service bindings by class-name key, and
 * `getDependencies` reports them as field dependencies. `injectMembers` then assigns each
 * binding's value to the corresponding field. `attach` has to run before `injectMembers`, because
 * the binding fields start out null.
 */
package com.galdavan.accountcenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.network.services.AccountService;
import com.galdavan.accountcenter.network.services.AuthTokenService;
import com.galdavan.accountcenter.network.services.LoginService;
import com.galdavan.accountcenter.network.services.LoginTimeoutService;
import com.galdavan.accountcenter.network.services.MobileService;
import com.galdavan.accountcenter.network.services.PaymentService;
import com.galdavan.accountcenter.network.services.RegistrationService;
import com.galdavan.accountcenter.network.services.RewardsService;
import com.galdavan.accountcenter.network.services.SSOUnlinkService;
import com.galdavan.accountcenter.network.services.SendAgreementService;
import com.galdavan.accountcenter.network.services.SingleSignOnService;
import com.galdavan.accountcenter.network.services.UsageTrackingService;
import com.galdavan.accountcenter.network.services.oauth.OAuthTokenService;

import java.util.Set;

/**
 * It implements only `MembersInjector`, and there is no `get` override here, so this binding has
 * no construction path of its own.
 */
public final class PluginServices$$InjectAdapter extends Binding<PluginServices> implements MembersInjector<PluginServices> {
  private Binding<RewardsService> rewardsService;
  private Binding<AccountService> accountService;
  private Binding<SendAgreementService> sendAgreementService;
  private Binding<MobileService> mobileService;
  private Binding<PaymentService> paymentService;
  private Binding<RegistrationService> registrationService;
  private Binding<LoginService> loginService;
  private Binding<LoginTimeoutService> loginTimeoutService;
  private Binding<AuthTokenService> authTokenService;
  private Binding<SSOUnlinkService> ssoUnlinkService;
  private Binding<SingleSignOnService> singleSignOnService;
  private Binding<UsageTrackingService> usageTrackingService;
  private Binding<OAuthTokenService> oAuthTokenService;

  public PluginServices$$InjectAdapter() {
    // Passing null as the provide key registers the class for members injection only. This fits
    // `PluginServices`, whose one constructor takes a `Bus` and has no `@Inject` annotation.
    super(null, "members/com.galdavan.accountcenter.PluginServices", false, PluginServices.class);
  }

  @Override
  public void attach(Linker linker) {
    rewardsService = (Binding<RewardsService>) linker.requestBinding("com.galdavan.accountcenter.network.services.RewardsService", PluginServices.class, getClass().getClassLoader());
    accountService = (Binding<AccountService>) linker.requestBinding("com.galdavan.accountcenter.network.services.AccountService", PluginServices.class, getClass().getClassLoader());
    sendAgreementService = (Binding<SendAgreementService>) linker.requestBinding("com.galdavan.accountcenter.network.services.SendAgreementService", PluginServices.class, getClass().getClassLoader());
    mobileService = (Binding<MobileService>) linker.requestBinding("com.galdavan.accountcenter.network.services.MobileService", PluginServices.class, getClass().getClassLoader());
    paymentService = (Binding<PaymentService>) linker.requestBinding("com.galdavan.accountcenter.network.services.PaymentService", PluginServices.class, getClass().getClassLoader());
    registrationService = (Binding<RegistrationService>) linker.requestBinding("com.galdavan.accountcenter.network.services.RegistrationService", PluginServices.class, getClass().getClassLoader());
    loginService = (Binding<LoginService>) linker.requestBinding("com.galdavan.accountcenter.network.services.LoginService", PluginServices.class, getClass().getClassLoader());
    loginTimeoutService = (Binding<LoginTimeoutService>) linker.requestBinding("com.galdavan.accountcenter.network.services.LoginTimeoutService", PluginServices.class, getClass().getClassLoader());
    authTokenService = (Binding<AuthTokenService>) linker.requestBinding("com.galdavan.accountcenter.network.services.AuthTokenService", PluginServices.class, getClass().getClassLoader());
    ssoUnlinkService = (Binding<SSOUnlinkService>) linker.requestBinding("com.galdavan.accountcenter.network.services.SSOUnlinkService", PluginServices.class, getClass().getClassLoader());
    singleSignOnService = (Binding<SingleSignOnService>) linker.requestBinding("com.galdavan.accountcenter.network.services.SingleSignOnService", PluginServices.class, getClass().getClassLoader());
    usageTrackingService = (Binding<UsageTrackingService>) linker.requestBinding("com.galdavan.accountcenter.network.services.UsageTrackingService", PluginServices.class, getClass().getClassLoader());
    // This key points into the `oauth` subpackage, unlike the other twelve. Changing that package
    // means changing this string as well.
    oAuthTokenService = (Binding<OAuthTokenService>) linker.requestBinding("com.galdavan.accountcenter.network.services.oauth.OAuthTokenService", PluginServices.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All thirteen are field dependencies, so `getBindings` is left untouched.
    injectMembersBindings.add(rewardsService);
    injectMembersBindings.add(accountService);
    injectMembersBindings.add(sendAgreementService);
    injectMembersBindings.add(mobileService);
    injectMembersBindings.add(paymentService);
    injectMembersBindings.add(registrationService);
    injectMembersBindings.add(loginService);
    injectMembersBindings.add(loginTimeoutService);
    injectMembersBindings.add(authTokenService);
    injectMembersBindings.add(ssoUnlinkService);
    injectMembersBindings.add(singleSignOnService);
    injectMembersBindings.add(usageTrackingService);
    injectMembersBindings.add(oAuthTokenService);
  }

  @Override
  public void injectMembers(PluginServices object) {
    // Each call to `injectMembers` fetches fresh values from the bindings and overwrites any
    // earlier field values on the same object.
    object.rewardsService = rewardsService.get();
    object.accountService = accountService.get();
    object.sendAgreementService = sendAgreementService.get();
    object.mobileService = mobileService.get();
    object.paymentService = paymentService.get();
    object.registrationService = registrationService.get();
    object.loginService = loginService.get();
    object.loginTimeoutService = loginTimeoutService.get();
    object.authTokenService = authTokenService.get();
    object.ssoUnlinkService = ssoUnlinkService.get();
    object.singleSignOnService = singleSignOnService.get();
    object.usageTrackingService = usageTrackingService.get();
    object.oAuthTokenService = oAuthTokenService.get();
  }
}
