/*
 * Holds thirteen network services that are injected only after configuration has succeeded. The
 * constructor stores the `Bus` and registers the object as a subscriber. Its fields stay null
 * until a `ConfigurationSuccess` event reaches `onConfigSuccess`, which requests injection for
 * this object. Every later `ConfigurationSuccess` requests injection again, so callers must not
 * read the service fields before the first such event.
 */
package com.galdavan.accountcenter;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.bus.ConfigurationSuccess;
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

import javax.inject.Inject;

/**
 * This services allows the plugin to be injected with all services that require valid configuration data
 */

public class PluginServices {
    private Bus bus;

    @Inject
    RewardsService rewardsService;
    @Inject
    AccountService accountService;
    @Inject
    SendAgreementService sendAgreementService;
    @Inject
    MobileService mobileService;
    @Inject
    PaymentService paymentService;
    @Inject
    RegistrationService registrationService;
    @Inject
    LoginService loginService;
    @Inject
    LoginTimeoutService loginTimeoutService;
    @Inject
    AuthTokenService authTokenService;
    @Inject
    SSOUnlinkService ssoUnlinkService;
    @Inject
    SingleSignOnService singleSignOnService;
    @Inject
    UsageTrackingService usageTrackingService;
    @Inject
    OAuthTokenService oAuthTokenService;

    public PluginServices(Bus bus){
        this.bus = bus;
        // Registration happens in the constructor, so events posted before this object is
        // constructed never reach it.
        bus.register(this);
    }

    @Subscribe
    public void onConfigSuccess(ConfigurationSuccess configurationSuccess){
        // Each configuration success triggers a new injection request, which can replace
        // previously injected service references with new values.
        Injector.inject(this);
    }
}
