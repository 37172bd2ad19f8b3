/*
 * Handles the result of an auth token request. A successful token either leads to a single sign-on
 * federated login request posted on the bus or, when single sign-on is turned off in the
 * configuration, to an alert with the configured texts. A failure is marked as handled and shown
 * as an alert. The bus, mediation and sign-in manager come from the constructor; the plugin is
 * injected.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.request.sso.SingleSignOnFederatedLoginRequest;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;
import com.galdavan.accountcenter.network.model.response.error.AuthTokenError;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class AuthTokenRetrieverCallback implements AuthTokenRetriever.Callback {

    @Inject protected ADSNACPlugin plugin;

    private Bus bus;
    private Mediation mediation;
    private SignInManager signInManager;

    public AuthTokenRetrieverCallback(Bus bus, Mediation mediation, SignInManager signInManager){
        // Injection comes first so that plugin is set before either callback reads it.
        Injector.inject(this);
        this.bus = bus;
        this.mediation = mediation;
        this.signInManager = signInManager;
    }

    @Override
    public void onSuccess(AuthTokenResponse authTokenResponse) {
        Log.d( getClass().getSimpleName(), "Retrieved AuthToken" );

        // With single sign-on off, no login request is sent; the configured header, body and
        // button text are shown in the fragment controller's activity.
        if (!plugin.getFunctionalConfiguration().isSingleSignOnEnabled()) {
            Log.d(getClass().getSimpleName(), "SingleSignOn is disabled");
            SecureWorkflow.AlertDisplayer.displayAlert(
                    signInManager,
                    plugin.getContentConfiguration().getSsoDisabledHeader(),
                    plugin.getContentConfiguration().getSsoDisabledBody(),
                    plugin.getContentConfiguration().getSsoDisabledButton(),
                    plugin.getFragmentController().getActivity()
            );
        } else {
            Log.d(getClass().getSimpleName(), "Requesting federated login");
            // The federated login request carries the mediation, the token response and the app id
            // read from the current activity.
            bus.post(new SingleSignOnFederatedLoginRequest(mediation,
                                                            authTokenResponse,
                                                            Utility.getAppId(plugin.getFragmentController().getActivity())));
        }
    }

    @Override
    public void onFailure(AuthTokenError error) {
        Log.e(getClass().getSimpleName(), "Failed to retrieve AuthToken in SecureWorkflow");

        Log.e(getClass().getSimpleName(), "AuthTokenError title: " + error.getErrorTitle());
        Log.e( getClass().getSimpleName(), "AuthTokenError message: " + error.getMessage() );

        // The error is marked handled before the alert is shown.
        error.setHandled();

        // A null error title falls back to a fixed generic title; the message is passed on as it
        // is.
        String title = error.getErrorTitle() != null? error.getErrorTitle() : "An Error Has Occurred";

        SecureWorkflow.AlertDisplayer.displayAlert(signInManager, title, error.getMessage(),
                plugin.getApplication().getString(android.R.string.ok), plugin.getFragmentController().getActivity());
    }
}
