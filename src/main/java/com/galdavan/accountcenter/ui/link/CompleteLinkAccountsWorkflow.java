/*
 * Finishes linking accounts once the link route is shown. The Presenter registers on the bus,
 * reads a registration flag and a username from the route, and blocks the link screen. It then
 * asks for an auth token with a callback that shares the same bus and Mediation. On success the
 * callback posts a single-sign-on link request. The Presenter reacts to the link response, or to
 * an "already linked" error, by clearing stored user settings, marking the SSO host linked and
 * unblocking the screen. It also requests account data and routes to MVC enrollment, with link
 * success as the next destination. A CancelDownstreamProcessingRequest stops the callback from
 * posting anything further.
 */
package com.galdavan.accountcenter.ui.link;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.BackCanCancelLinkAccounts;
import com.galdavan.accountcenter.bus.CancelDownstreamProcessingRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.errorhandler.AuthTokenRetrieverFailure;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.ACGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.request.sso.SingleSignOnLinkRequest;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.AuthTokenError;
import com.galdavan.accountcenter.network.model.response.error.SingleSignOnLinkError;
import com.galdavan.accountcenter.network.model.response.sso.SingleSignOnLinkResponse;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.Workflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

import javax.inject.Inject;

public class CompleteLinkAccountsWorkflow extends FeatureEnablingWorkflow implements Workflow {

    /**
     * Route property key read by present() to learn which user's stored configuration to clear
     * after linking.
     */
    public static final String USERNAME = "username"; // Pick username out of the route properties

    @Override
    public WorkflowPresenter getPresenter() {
        // Each call returns a fresh Presenter, so no state carries over between presentations.
        return new Presenter();
    }

    @Override
    public String getOmnitureKey() {
        return "CompleteLinkAccounts";
    }

    /**
     * Listens on the bus from present() until the first token failure, link error or link
     * response, then unregisters.
     */
    public static class Presenter implements WorkflowPresenter {
        @Inject
        protected AuthTokenRetriever authTokenRetriever;
        @Inject
        protected ADSNACPlugin plugin;
        @Inject
        protected Bus bus;
        @Inject
        protected Mediation mediation;
        @Inject
        protected IAnalytics analytics;

        /**
         * Both fields are set in present() from the route, defaulting to false and "" when the
         * properties are absent.
         */
        private boolean cameFromRegistration;
        private String username;

        public Presenter() {
            Injector.inject(this);
        }

        @Override
        public void present(RouteChangeRequest request) {
            // Registration happens before the token request so that the link response or error it
            // eventually triggers is not missed.
            bus.register(this);
            cameFromRegistration = request.getPropertyOrDefault("MVC_REGISTRATION_FLAG", false);
            username = request.getPropertyOrDefault(USERNAME, "");

            bus.post(new BackCanCancelLinkAccounts());
            // Blocks the link content until either the success handler or the callback's onFailure
            // unblocks the screen.
            plugin.getFragmentController().toggleBlockScreenLinkContent(true);
            // Authorization
            authTokenRetriever.getAuthToken(plugin.getSsoHost(), SsoHost.SamlAssertionReason.LINK, new AuthTokenRetrieverCallback(bus, mediation));
        }

        @Subscribe
        public void onAuthTokenFailure(AuthTokenRetrieverFailure event) {
            // Only unregisters; the alert and unblocking for this failure are done by the callback
            // before it posts the event.
            bus.unregister(this);
        }

        @Subscribe
        public void onSingleSignOnLinkError(SingleSignOnLinkError response) {
            bus.unregister(this);
            // Only the already-linked code is treated as success and marked handled; any other
            // link error is left unhandled, though the Presenter still unregisters.
            if (ReturnCode.LINK_ACCOUNTS_ALREADY_LINKED.getReturnCode().equals(response.getReturnCode())) {
                response.setHandled();
                handleSingleSignOnLinkSuccess();
            }
        }

        @Subscribe
        public void onSingleSignOnLinkResponse(SingleSignOnLinkResponse response) {
            bus.unregister(this);
            handleSingleSignOnLinkSuccess();
            // Analytics are recorded only for a real link response, not for the already-linked
            // path.
            analytics.trackAction("nac.Link", "Link Success");
        }

        private void handleSingleSignOnLinkSuccess() {
            // Removes the encrypted User configuration stored for this username, so the saved user
            // data is dropped once linking completes.
            Configurator.ClearEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), username, plugin.getEnvironment(), User.class);
            plugin.getSsoHost().linkStateChanged(SsoHost.LinkState.LINKED);
            plugin.getFragmentController().unblockScreen();
            // The link-success route is not posted directly; it travels as the enrollment route's
            // DESTINATION_KEY property, and both routes mark the previous screen as the NAC exit.
            RouteChangeRequest linkSuccessWorkflow = new RouteChangeRequest(WorkflowRegistry.LINK_SUCCESS, TransitionType.SLIDE_HORIZONTAL).withPreviousAsExitNAC();
            RouteChangeRequest mvcRegistration = new RouteChangeRequest(WorkflowRegistry.MVC_ENROLLMENT, TransitionType.SLIDE_HORIZONTAL).withProperty("DESTINATION_KEY", linkSuccessWorkflow).withPreviousAsExitNAC();

            // Posted before the route change, using the retailer name taken from the plugin's ADS
            // key.
            bus.post(new ACGetAccountDataRequest(mediation, plugin.getADSKey().getRetailerName()));

            if (cameFromRegistration) {
                mvcRegistration.withProperty("MVC_REGISTRATION_FLAG", true);
            }
            bus.post(mvcRegistration);
        }
    }

    /**
     * Registers itself on the bus when constructed and unregisters on a cancel request or once the
     * token request completes. After
     * a cancel, no alert, failure event or link request is posted.
     */
    public static class AuthTokenRetrieverCallback implements AuthTokenRetriever.Callback {
        @Inject
        protected ADSNACPlugin plugin;

        private Bus bus;
        private Mediation mediation;
        /**
         * Starts false; once a cancel arrives, onSuccess and onFailure skip every bus post and the
         * alert.
         */
        private boolean cancelDownstreamProcessing;


        public AuthTokenRetrieverCallback(Bus bus, Mediation mediation) {
            Injector.inject(this);
            this.bus = bus;
            // Registers at construction so that a cancel request can reach the callback while the
            // token is still being fetched.
            this.bus.register(this);

            this.mediation = mediation;
            this.cancelDownstreamProcessing = false;
        }
        @Subscribe
        public void onCancelDownstreamProcessingRequest(CancelDownstreamProcessingRequest cancelDownstreamProccessingRequest) {
            // Unregisters right away, so a later cancel cannot reach this callback again.
            bus.unregister(this);
            cancelDownstreamProcessing = true;
        }
        @Override
        public void onFailure(AuthTokenError authTokenError) {
            Log.e(getClass().getSimpleName(), "Failed to retrieve AuthToken in CompleteLinkAccountsWorkflow");
            Log.e(getClass().getSimpleName(), "AuthTokenError title: " + authTokenError.getErrorTitle());
            Log.e(getClass().getSimpleName(), "AuthTokenError message: " + authTokenError.getMessage());
            // Unblocking the screen and marking the error handled happen even after a cancel.
            plugin.getFragmentController().unblockScreen();
            authTokenError.setHandled();
            if(!cancelDownstreamProcessing) {
                bus.unregister(this);
                // Falls back to the configured faulty-SAML title when the error carries no title
                // of its own.
                String nativeErrorTitle = authTokenError.getErrorTitle() != null ? authTokenError.getErrorTitle() : plugin.getContentConfiguration().getErrorFaultySamlTitle();
                Utility.alertOneButtonTitle(plugin.getFragmentController().getActivity(), nativeErrorTitle, authTokenError.getMessage(),
                    plugin.getApplication().getString(android.R.string.ok), null);

                // The Presenter's onAuthTokenFailure receives this event and unregisters.
                bus.post(new AuthTokenRetrieverFailure());
            }
        }

        @Override
        public void onSuccess(AuthTokenResponse authTokenResponse) {
            if(!cancelDownstreamProcessing) {
                // The link request carries the Mediation and token, and its response or error is
                // what the Presenter's subscribers handle.
                bus.unregister(this);
                bus.post(new SingleSignOnLinkRequest(mediation, authTokenResponse));
            }
        }
    }
}
