package com.galdavan.accountcenter.network;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.network.model.request.authtoken.AuthTokenRequest;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;
import com.galdavan.accountcenter.network.model.response.error.AuthTokenError;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

import javax.inject.Inject;

/**
 * Class to help in the retrieval of an {@link com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse}
 * from a given SingleSignON host.  When
 * {@link #getAuthToken(com.galdavan.client.api.SsoHost, com.galdavan.client.api.SsoHost.SamlAssertionReason, com.galdavan.accountcenter.network.AuthTokenRetriever.Callback)}
 * is called, several asynchronous calls are made:
 * <ol>
 *     <li>Retrieve a SAML assertion from the singleSignOnHost.</li>
 *     <li>Post the SAML assertion on the bus as an {@link AuthTokenRequest}.  Upon receiving the response, return the {@link AuthTokenResponse}
 *     or ({@link AuthTokenError}) through {@link AuthTokenRetriever.Callback}.</li>
 * </ol>
 *<p/>
 * Since the message bus can be a global bus, this class should not handle more than one
 * request/response at a time.
 */

public class AuthTokenRetriever {

    /**
     * Only one callback is held. Calling getAuthToken again before a response arrives replaces it,
     * so the earlier caller is not notified.
     */
    private Callback authTokenRetrieverCallback;

    @Inject protected ADSNACPlugin plugin;
    @Inject protected Bus bus;
    @Inject IAnalytics analytics;

    public AuthTokenRetriever() {
        Injector.inject(this);
    }

    /**
     * Kick the process off for retrieving an authToken from a given singleSignOnHost and passes
     * back an {@link AuthTokenResponse} or {@link AuthTokenError} object depending on the outcome.
     * @param singleSignOnHost  host to retrieve the SAML assertion from
     * @param reason  reason for retrieving SAML assertion
     * @param authTokenRetrieverCallback  handles the outcome (success/failure) of the retrieval operation
     */
    public void getAuthToken(SsoHost singleSignOnHost,
                             SsoHost.SamlAssertionReason reason,
                             AuthTokenRetriever.Callback authTokenRetrieverCallback) {
        this.authTokenRetrieverCallback = authTokenRetrieverCallback;

        // A SAML failure goes straight to the callback. The bus is never registered on that path,
        // so nothing needs unregistering there.
        singleSignOnHost.getSamlAssertion(reason, new SsoHost.Callback() {

            @Override
            public void onFailure(Exception error) {
                // This uses the same action name as the OAuth failure below, with a different
                // label to tell the two apart.
                analytics.trackAction("nac.LinkError", "Link SAML Failure");
                Log.e(getClass().getSimpleName(), "SamlAssertion callback failure", error);

                AuthTokenError errorResponse = new AuthTokenError();
                errorResponse.setAuthTokenGeneralException(error);
                errorResponse.setErrorTitle(plugin.getContentConfiguration().getErrorFaultySamlTitle());
                errorResponse.setMessage(plugin.getContentConfiguration().getErrorFaultySamlMessage());
                AuthTokenRetriever.this.authTokenRetrieverCallback.onFailure(errorResponse);
            }

            @Override
            public void onSuccess(String samlAssertion) {
                Utility.largeLog(getClass().getSimpleName(), "Retrieved SAML");
                AuthTokenRequest authTokenRequest = new AuthTokenRequest();
                authTokenRequest.setSamlAssertion(samlAssertion);

                // Registration happens only once a SAML assertion exists, right before posting.
                // The subscribers below are therefore live only while this request is outstanding.
                bus.register(AuthTokenRetriever.this);
                bus.post(authTokenRequest);
            }
        });
    }

    /**
     * Both outcomes unregister first, so a later AuthTokenError or AuthTokenResponse on the shared
     * bus does not reach this instance again. Both also call toggleBlockScreenLinkContent(false)
     * before invoking the callback.
     */
    @Subscribe
    public void onAuthTokenError(AuthTokenError errorResponse) {
        analytics.trackAction("nac.LinkError", "Link OAUTH Failure");
        bus.unregister(this);
        plugin.getFragmentController().toggleBlockScreenLinkContent(false);
        Log.e(getClass().getSimpleName(), "Failed to retrieve AuthToken");
        authTokenRetrieverCallback.onFailure(errorResponse);
    }

    @Subscribe
    public void onAuthTokenResponse(AuthTokenResponse authTokenResponse) {
        bus.unregister(this);
        plugin.getFragmentController().toggleBlockScreenLinkContent(false);
        Log.d(getClass().getSimpleName(), "Successfully retrieved AuthToken");

        authTokenRetrieverCallback.onSuccess(authTokenResponse);
    }

    /**
     * Callback interface for retrieving back an AuthTokenResponse and/or AuthTokenError
     */
    public interface Callback {
        void onSuccess(AuthTokenResponse authTokenResponse);
        void onFailure(AuthTokenError authTokenError);
    }
}
