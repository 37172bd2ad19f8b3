package com.galdavan.accountcenter.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.login.FederatedLoginDTO;
import com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Date;

import javax.inject.Inject;

/**
 * A workflow whose screens need a signed-in user. Its presenter checks that the feature is
 * enabled, has the user sign in when there is no session (federated through the SSO host when it
 * is linked, otherwise the sign-in screen), and then calls afterAuthentication with the request.
 */
public abstract class SecureWorkflow extends FeatureEnablingWorkflow {

    public static final String LOG_OUT_EVENT = "LOG_OUT_EVENT";
    public static final String OFFLINE = "offline";

    public SecureWorkflow() {
        Injector.inject(this);
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new Presenter(this);
    }

    /**
     * Shows the workflow's screens; the user is signed in by now.
     */
    protected abstract void afterAuthentication(RouteChangeRequest request);

    /**
     * True to pop the sign-in screens this workflow pushed, back to the screen that was on top
     * when the request came in, before the workflow's own screen is shown.
     */
    protected boolean shouldGoBackToSavedRouteRequest() {
        return false;
    }

    /**
     * True to send a sixty-days-past-due user to Make A Payment first; the original request
     * follows after the payment (or on back).
     */
    protected boolean redirectToMakeAPaymentIfSixtyDaysPastDue() {
        return true;
    }

    public static class Presenter implements WorkflowPresenter, AuthenticationSuccessListener {

        /**
         * The presenter that waits for a sign-in, if any; a newer one replaces it.
         */
        private static Presenter waitingPresenter;

        @Inject protected ADSNACPlugin plugin;
        @Inject protected Bus bus;
        @Inject protected Mediation mediation;
        @Inject protected SignInManager signInManager;
        @Inject protected AuthTokenRetriever authTokenRetriever;
        @Inject protected PinAuthenticationManager pinAuthenticationManager;
        @Inject protected AccessTokenStorage accessTokenStorage;

        private final SecureWorkflow workflow;
        private RouteChangeRequest savedRouteRequest;
        private String savedBackStackTag;

        public Presenter(SecureWorkflow workflow) {
            Injector.inject(this);
            this.workflow = workflow;
        }

        @Override
        public void present(RouteChangeRequest request) {
            if (!workflow.isFeatureEnabled()) {
                workflow.handleDisabledFeature();
                return;
            }

            boolean loggedOut = request.getPropertyOrDefault(LOG_OUT_EVENT, false);
            if (plugin.hasActiveUserSession() && !loggedOut) {
                proceed(request);
                return;
            }

            savedRouteRequest = request;
            android.support.v4.app.FragmentManager.BackStackEntry top = plugin.getFragmentController().getTopBackStackEntry();
            savedBackStackTag = top != null ? top.getName() : null;
            waitForAuthentication();

            if (SsoHost.LinkState.LINKED.equals(plugin.getSsoHost().getLinkState())) {
                authTokenRetriever.getAuthToken(plugin.getSsoHost(), SsoHost.SamlAssertionReason.LOGIN,
                        new AuthTokenRetrieverCallback(bus, mediation, signInManager));
            } else {
                signInManager.goToSignInFragment();
            }
        }

        private void waitForAuthentication() {
            if (waitingPresenter != null) {
                waitingPresenter.stopWaiting();
            }
            waitingPresenter = this;
            bus.register(this);
        }

        private void stopWaiting() {
            if (waitingPresenter == this) {
                waitingPresenter = null;
                bus.unregister(this);
            }
        }

        @Subscribe
        public void onNonFederatedLoginComplete(NonFederatedLoginComplete loginComplete) {
            completeLogin(loginComplete);
        }

        /**
         * The federated login answers with the account only; the session is opened here, as the
         * sign-in screen does for a password login.
         */
        @Subscribe
        public void onFederatedLoginComplete(FederatedLoginDTO loginDTO) {
            String sessionId = loginDTO.getResponse().getSessionID();
            // In OAuth mode the session is the bearer token of the calls that follow, as after a password sign-in.
            accessTokenStorage.setAccessToken(sessionId);
            ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
            if (applicationConfiguration == null) {
                applicationConfiguration = new ApplicationConfiguration(sessionId);
            } else {
                applicationConfiguration.setSessionId(new JSessionCookie(sessionId));
            }
            applicationConfiguration.setLoginTime(new Date());
            plugin.setUserAccount(loginDTO.getResponse().getAccount());
            plugin.startApplicationSession(applicationConfiguration, SessionExtenderConfiguration.Configs.LINKED);
            completeLogin(new BaseLoginComplete(loginDTO, null, null));
        }

        private void completeLogin(BaseLoginComplete loginComplete) {
            ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
            if (!signInManager.showEula(loginComplete, applicationConfiguration, this)) {
                signInManager.handleLoginComplete(loginComplete, applicationConfiguration, this);
            }
        }

        @Subscribe
        @Override
        public void onAuthenticationSuccess(AuthenticationSuccess authenticationSuccess) {
            if (savedRouteRequest == null) {
                return;
            }
            stopWaiting();
            RouteChangeRequest request = savedRouteRequest;
            savedRouteRequest = null;
            if (authenticationSuccess.isOffline()) {
                request.setProperty(OFFLINE, true);
            } else {
                // The PIN prompt may follow an online sign-in only.
                pinAuthenticationManager.setAfterLoginSuccess(true);
            }
            request.getCustomData().remove(LOG_OUT_EVENT);
            plugin.getFragmentController().unblockScreen();
            if (workflow.shouldGoBackToSavedRouteRequest()
                    && (savedBackStackTag == null || !plugin.getFragmentController().back(savedBackStackTag))) {
                // The sign-in screen cleared the stack, so nothing but sign-in screens is left.
                plugin.getFragmentController().clearStack();
            }
            proceed(request);
        }

        @Subscribe
        public void onAuthenticationAborted(AuthenticationAborted authenticationAborted) {
            savedRouteRequest = null;
            stopWaiting();
        }

        private void proceed(RouteChangeRequest request) {
            if (workflow.redirectToMakeAPaymentIfSixtyDaysPastDue() && !plugin.isOffline()
                    && plugin.getUser() != null && plugin.getUser().getAccount() != null
                    && Utility.shouldDisplaySixtyDaysPastDue(plugin)) {
                // The payment screen shows the past-due alert once; afterwards the user goes on to
                // the requested route.
                bus.post(new RouteChangeRequest(WorkflowRegistry.MAKE_A_PAYMENT, TransitionType.SLIDE_HORIZONTAL)
                        .withProperty("hideBackButton", request.getPropertyOrDefault("hideBackButton", false))
                        .withProperty(WorkflowRouter.SIXTY_DAYS_SUCCESS_PAYMENT_REDIRECT, request)
                        .withProperty(WorkflowRouter.SIXTY_DAYS_BACK_BUTTON, request));
                return;
            }
            workflow.afterAuthentication(request);
        }
    }

    /**
     * Alerts raised while a federated sign-in is attempted; after OK the user signs in with the
     * sign-in screen instead.
     */
    public static class AlertDisplayer {

        static void displayAlert(final SignInManager signInManager, String title, String message, String button,
                                 FragmentActivity activity) {
            Utility.alertOneButtonTitle(activity, title, message, button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    signInManager.goToSignInFragment();
                }
            });
        }
    }
}
