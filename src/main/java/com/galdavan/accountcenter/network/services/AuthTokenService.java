package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.authtoken.AuthTokenRequest;
import com.galdavan.accountcenter.network.model.response.error.AuthTokenError;
import com.squareup.otto.Subscribe;
import javax.inject.Inject;

/**
 * Exchanges a SAML assertion for an auth token; posts AuthTokenResponse, or AuthTokenError on failure.
 */
public class AuthTokenService extends BaseService {

    @Inject
    protected AuthTokenAPI api;

    public AuthTokenService() {
        // bus is injected, so registering has to follow injection.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void authToken(final AuthTokenRequest request) {
        final ADSKey key = plugin.getADSKey();
        api.token(AuthTokenAPI.SAML_BEARER_GRANT, request.getSamlAssertion(), key.getClientId(), key.getClientSecret(),
                new TypedErrorHandlingCallback<>(request, AuthTokenError.class));
    }
}
