/*
 * Shows the secure home screen once authentication completes. afterAuthentication creates a
 * SecureHomeWorkflowPresenter, which asks SecureHomeFragmentProvider for the right fragment and
 * reads the animate and offline flags from the route request. The presenter then registers the
 * fragment with the container fragment and swaps it in with the default transition, blocking the
 * screen while the fragment is prepared.
 */
package com.galdavan.accountcenter.ui.securehome;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.utility.NetworkUtility;

import javax.inject.Inject;

public class SecureHomeWorkflow extends SecureWorkflow {

    @Override
    protected void afterAuthentication(RouteChangeRequest routeChangeRequest) {
        // A new presenter is made for each authentication, and its constructor calls
        // Injector.inject before present uses the injected fields.
        WorkflowPresenter presenter = new SecureHomeWorkflowPresenter();
        presenter.present(routeChangeRequest);
    }

    @Override
    protected boolean shouldGoBackToSavedRouteRequest() {
        return true;
    }

    @Override
    public String getOmnitureKey() {
        return "SecureHome";
    }

    public static class SecureHomeWorkflowPresenter implements WorkflowPresenter {

        @Inject
        protected SecureHomeFragmentProvider secureHomeFragmentProvider;
        @Inject
        protected Bus bus;
        @Inject
        protected ADSNACPlugin plugin;
        @Inject
        protected RequestFactory requestFactory;
        @Inject
        protected Mediation mediation;
        @Inject
        protected NetworkUtility networkUtility;

        private RouteChangeRequest request;

        public SecureHomeWorkflowPresenter() {
            Injector.inject(this);
        }

        @Override
        public void present(RouteChangeRequest request) {
            this.request = request;
            plugin.getFragmentController().blockScreen();

            // A request without an animate property yields false, so the swap is not animated by
            // default.
            boolean animate = request.getPropertyOrDefault("animate", false).booleanValue();
            SecureHomeBase secureHomeFragment = initializeFragment(request, animate);

            // The screen is unblocked before changeFragments, so only fragment creation and
            // registration run while blocked.
            plugin.getFragmentController().unblockScreen();
            plugin.getFragmentController().changeFragments(secureHomeFragment,
                                                                TransitionType.DEFAULT);
        }

        public SecureHomeBase initializeFragment(RouteChangeRequest request, boolean animate) {
            // Because shouldShowDigitalCard returns false here, a non-SSO configuration gets
            // SecureHomeFragment.newInstance(false, animate).
            SecureHomeBase secureHomeFragment = secureHomeFragmentProvider.get(shouldShowDigitalCard(), animate);

            // A missing offline property defaults to false.
            secureHomeFragment.setOffline(request.getPropertyOrDefault("offline", false));

            plugin.getFragmentController().getContainerFragment().setSecureHomeFragment(
                    secureHomeFragment);

            return secureHomeFragment;
        }

        /**
         * Subclasses can override this to request the digital card, though the tiled fragment
         * ignores it.
         */
        protected boolean shouldShowDigitalCard() {
            return false;
        }
    }

}
