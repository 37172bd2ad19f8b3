/*
 * Routing commands for the mobile virtual card flow. Each command is built with the plugin and the
 * event bus, plus the triggering RouteChangeRequest for two of them. Its route() then either swaps
 * in MVCFragment, posts a new RouteChangeRequest, or posts a DismissalRequest. Two commands show
 * the card only when it is enabled for the user and in config and the user has enrolled. The
 * commands keep no state beyond their constructor arguments and act only through bus posts and the
 * plugin's fragment controller.
 */
package com.galdavan.accountcenter.ui.mvc;

import com.squareup.otto.Bus;

import android.content.DialogInterface;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.ResetDigitalCardButtonViewListeners;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.LoadingFragment;
import com.galdavan.accountcenter.ui.RoutingCommand;
import com.galdavan.accountcenter.ui.link.LinkNagFragment;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

/**
 * Transition commands for mvc routing
 */
public class MVCRoutingCommands {

    /**
     * Routes after an enrollment response. When the card is usable it shows the card directly or
     * hands off to the DIGITAL_CARD workflow, depending on a content config flag. Otherwise
     * exitMvc picks an alert and an exit path.
     */
    static class HandleMVCEnrollmentResponseCommand implements RoutingCommand {
        private final ADSNACPlugin plugin;
        private final Bus bus;
        private final RouteChangeRequest request;

        HandleMVCEnrollmentResponseCommand(ADSNACPlugin plugin, Bus bus, RouteChangeRequest request) {
            this.plugin = plugin;
            this.bus = bus;
            this.request = request;
        }

        /**
         * Passes the secure home simple name to the controller's back(). A false result makes
         * exitMvc dismiss the whole plugin.
         */
        private boolean backToSecureHomeFragment() {
            return plugin.getFragmentController().back(TiledSecureHomeFragment.class.getSimpleName());
        }

        /**
         * True when the current screen, matched by class simple name, is the loading, sign-in,
         * EULA or link nag fragment.
         */
        private boolean deepLinking() {
            String simpleName = plugin.getFragmentController().getCurrentFragment().getClass().getSimpleName();
            return LoadingFragment.class.getSimpleName().equals(simpleName) || SignInFragment.class.getSimpleName().equals(simpleName) || EULAFragment.class.getSimpleName().equals(simpleName) || LinkNagFragment.class.getSimpleName().equals(simpleName);
        }

        private void exitMvc(RouteChangeRequest request) {
            // Boolean.TRUE.equals makes only an explicit true exit at once; a missing property
            // uses the false default.
            if (Boolean.TRUE.equals(request.getPropertyOrDefault("SHOULD_EXIT_NAC", false))) {
                exitNAC();
            } else {
                // While the enrollment fragment is still on screen, no derogatory alert is raised;
                // only the return path below runs.
                if (plugin.getFragmentController().getCurrentFragment().getClass() != MvcEnrollmentFragment.class) {
                    // For an unlinked SSO user who entered through the digital card route from one
                    // of those entry screens, this sets the plugin's derogatory alert flag and
                    // routes to secure home instead of showing the alert here.
                    if (plugin.getSsoHost().getLinkState().equals(SsoHost.LinkState.UNLINKED) && plugin.getInitialRoute() == WorkflowRegistry.DIGITAL_CARD && deepLinking()) {
                        plugin.setShowMVCDerogatoryAlert(true);
                        bus.post(new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, TransitionType.DEFAULT));
                    } else {
                        plugin.displayDerogatoryAlert(null);
                    }
                }
                //Reset the digital card view to the secure home tiled view if currently on secure home, else go back to secure home.  If both fails, exit NAC.
                if (isCurrentFragmentSecureHome(plugin)) {
                    // Listeners are reset before dismissal is posted. This dismissal uses the
                    // current fragment's activity, while exitNAC uses the controller's activity.
                    bus.post(new ResetDigitalCardButtonViewListeners());
                    bus.post(new DismissalRequest(plugin.getFragmentController().getCurrentFragment().getActivity()));
                } else {
                    // If going back to secure home fails, the plugin is dismissed instead.
                    if (!backToSecureHomeFragment()) {
                        exitNAC();
                    }
                }
            }

        }

        private void exitNAC() {
            bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
        }

        @Override
        public void route() {
            if (plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig() && plugin.hasEnrolled()) {
                // The config value is cast to String, so a value of any other type throws
                // ClassCastException.
                if(Utility.getBooleanFromString((String) plugin.getContentConfigurationMap().get("useSSOSecureHome")))
                {
                    // FROM_CONFIGURED_HOME defaults to false and is passed through to
                    // MVCFragment.newInstance.
                    displayMvc(plugin, request.getPropertyOrDefault("FROM_CONFIGURED_HOME", false));
                }
                else{
                 //delegate to the digital card workflow
                    this.bus.post(new RouteChangeRequest(WorkflowRegistry.DIGITAL_CARD, TransitionType.SLIDE_HORIZONTAL, request.getCustomData()));
                }
            } else {
                exitMvc(request);
            }
        }
    }

    /**
     * Main entry route for the card. An enrolled user with the card enabled sees it at once.
     * Without connectivity an offline alert is shown. Online, the request goes to the card, to
     * enrollment or to secure home. Example: card enabled but not enrolled, online, no
     * REWARDS_CERTIFICATES_ARE_AVAILABLE property, so the flow goes to routeToMvcEnrollment.
     */
    static class DefaultMVCRoutingCommand implements RoutingCommand {
        private final ADSNACPlugin plugin;
        private final Bus bus;
        private final RouteChangeRequest request;
        private final NetworkUtility networkUtility;

        DefaultMVCRoutingCommand(ADSNACPlugin plugin, Bus bus, RouteChangeRequest request, NetworkUtility networkUtility) {
            this.plugin = plugin;
            this.bus = bus;
            this.request = request;
            this.networkUtility = networkUtility;
        }

        /**
         * Destination the enrollment flow is given, marked as coming from MVC_ENROLLMENT.
         */
        private RouteChangeRequest buildFinalDestinationRouteChangeRequest() {
            RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.SLIDE_HORIZONTAL);
            request.getCustomData().put("PREVIOUS_WORKFLOW", WorkflowRegistry.MVC_ENROLLMENT);
            return request;
        }

        /**
         * Title and body come from content config keys. Pressing OK dismisses the plugin, so an
         * offline user leaves rather than waiting.
         */
        private void displayOfflineAlert() {
            String bodyText = (String) plugin.getContentConfigurationMap().get("deepLinkConnectionFailureBodyText");
            String bodyTitle = (String) plugin.getContentConfigurationMap().get("deepLinkConnectionFailureBodyTitle");
            Utility.alertOneButtonTitle(plugin.getFragmentController().getActivity(),
                    bodyTitle,
                    bodyText,
                    plugin.getApplication().getResources().getString(android.R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
                        }
                    });
        }

        /**
         * Needs both the plugin's own offline flag to be false and the network utility to report a
         * network.
         */
        private boolean pluginIsOnlineWithConnectivity() {
            return !plugin.isOffline() && networkUtility.isNetworkAvailable(plugin.getApplication());
        }

        private void routeToMvcEnrollment() {
            RouteChangeRequest request = buildFinalDestinationRouteChangeRequest();
            RouteChangeRequest enrollmentRequest = new RouteChangeRequest(WorkflowRegistry.MVC_ENROLLMENT, TransitionType.SLIDE_HORIZONTAL);
            enrollmentRequest.getCustomData().put("PREVIOUS_WORKFLOW", WorkflowRegistry.MOBILE_VIRTUAL_CARD);
            // The follow-on card request is carried inside the enrollment request under
            // DESTINATION_KEY.
            enrollmentRequest.getCustomData().put("DESTINATION_KEY", request);
            if (!plugin.isAuthenticatedThroughSignIn()) {
                // Without a sign-in authentication, backing out of enrollment exits the plugin.
                enrollmentRequest.withPreviousAsExitNAC();
            }
            bus.post(enrollmentRequest);
        }

        @Override
        public void route() {
            if (plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig() && plugin.hasEnrolled()) {
                displayMvc(plugin, this.request.getPropertyOrDefault("FROM_CONFIGURED_HOME", false));
            } else if (pluginIsOnlineWithConnectivity()) {
                // Certificate presentment being enabled lets the user reach the card or enrollment
                // even when the card itself is disabled.
                if ((plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig()) || plugin.getFunctionalConfiguration().isNativeEnableCertPresentment()) {
                    // Available certificates skip enrollment and show the card with
                    // fromConfiguredHome forced to false.
                    if (this.request.getPropertyOrDefault("REWARDS_CERTIFICATES_ARE_AVAILABLE", false)) {
                        displayMvc(plugin, false);
                    } else {
                        routeToMvcEnrollment();
                    }
                } else {
                    // Falls back to secure home with the derogatory alert flag set, keeping the
                    // incoming transition type and custom data.
                    RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, this.request.getTransitionType(), this.request.getCustomData());
                    plugin.setShowMVCDerogatoryAlert(true);
                    bus.post(request);
                }
            } else {
                displayOfflineAlert();
            }
        }
    }

    /**
     * Leaves the card screen. Example: fromConfiguredHome true and online posts a secure home
     * route whose back step exits the plugin; in every other case the plugin is dismissed.
     */
    static class DoneMVCRoutingCommand implements RoutingCommand {
        private final ADSNACPlugin plugin;
        private final Bus bus;
        private final boolean fromConfiguredHome;

        DoneMVCRoutingCommand(ADSNACPlugin plugin, Bus bus, boolean fromConfiguredHome) {
            this.plugin = plugin;
            this.bus = bus;
            this.fromConfiguredHome = fromConfiguredHome;
        }

        @Override
        public void route() {
            if (fromConfiguredHome && !plugin.isOffline())  {
                RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, TransitionType.SLIDE_HORIZONTAL)
                        .withPreviousAsExitNAC();
                bus.post(request);
            } else {
                bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
            }
        }
    }

    /**
     * Shared by the commands to show the card; the transition is always DEFAULT.
     */
    public static void displayMvc(ADSNACPlugin plugin, boolean fromConfiguredHome) {
        plugin.getFragmentController().changeFragments(MVCFragment.newInstance(fromConfiguredHome), TransitionType.DEFAULT);
    }

    /**
     * Guards against a null current fragment, then compares simple names rather than classes.
     */
    private static boolean isCurrentFragmentSecureHome(ADSNACPlugin plugin) {
        return plugin.getFragmentController().getCurrentFragment() != null && TiledSecureHomeFragment.class.getSimpleName().equals(plugin.getFragmentController().getCurrentFragment().getClass().getSimpleName());
    }
}
