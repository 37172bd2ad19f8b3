/*
 * Builds both variants of the login request as an entry for the request registry. The device token
 * is held from construction and passed to every Account Center variant, together with the retailer
 * name taken from the plugin's key. The OAuth variant takes nothing from the plugin or the token.
 */
package com.galdavan.accountcenter.network.model.Entry;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.RequestRegistryEntry;
import com.galdavan.accountcenter.network.model.request.login.login.LoginRequest;
import com.galdavan.accountcenter.network.model.request.login.login.LoginTimeoutRequest;
import com.galdavan.accountcenter.network.model.request.login.login.OAuthTokenLoginRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;

/**
 * Login: the Account Center variant sends the saved device token cookie, the OAuth one a password grant.
 */
public class LoginRequestEntry implements RequestRegistryEntry<LoginRequest> {
    private final DeviceToken deviceToken;

    public LoginRequestEntry(final DeviceToken deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public LoginRequest forAccountCenter(final Mediation mediation, final ADSNACPlugin plugin) {
        // The plugin must return a key here, because its retailer name becomes the client name of
        // the request.
        return new LoginTimeoutRequest(mediation, plugin.getADSKey().getRetailerName(), deviceToken);
    }

    @Override
    public LoginRequest forOAuth(final ADSNACPlugin plugin) {
        return new OAuthTokenLoginRequest();
    }
}
