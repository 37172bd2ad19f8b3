/*
 * Opens the rewards certificate list once the user is authenticated and the feature flag allows
 * it. After authentication, a Presenter reads the certificate response and a hideBackButton flag
 * from the route request. It then asks the plugin's fragment controller to show a
 * RewardsListFragment, using the request's transition type.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class RewardsCertificateWorkflow extends SecureWorkflow {
    /**
     * Route property key under which present looks for the certificate response.
     */
    public static final String REWARDS_RESPONSE_DATA = "rewardsResponseData";

    @Inject
    protected ADSNACPlugin plugin;

    public RewardsCertificateWorkflow() {
        Injector.inject(this);
    }

    @Override
    public String getOmnitureKey() {
        return "RewardsCertificate";
    }

    @Override
    public boolean isFeatureEnabled() {
        // The flag is read from the functional configuration map and cast to String before
        // Utility.getBooleanFromString converts it, so the stored value must be a String.
        return Utility.getBooleanFromString((String) plugin.getFunctionalConfigurationMap().get("nativeEnableCertPresentment"));
    }

    @Override
    protected void afterAuthentication(final RouteChangeRequest routeChangeRequest) {
        RewardsCertificateWorkflow.Presenter presenter = new RewardsCertificateWorkflow.Presenter(plugin);
        presenter.present(routeChangeRequest);
    }

    public static class Presenter implements WorkflowPresenter {
        private ADSNACPlugin plugin;
        private RouteChangeRequest routeChangeRequest;

        public Presenter(ADSNACPlugin plugin) {
            this.plugin = plugin;
        }

        private void goToFragment(Response data) {
            boolean hideBackButton = routeChangeRequest.getPropertyOrDefault("hideBackButton", false).booleanValue();

            plugin.getFragmentController().changeFragments(RewardsListFragment.newInstance(data, hideBackButton), routeChangeRequest.getTransitionType());
        }

        @Override
        public void present(RouteChangeRequest routeChangeRequest) {
            // Stored before goToFragment, which reads hideBackButton and the transition type from
            // this field.
            this.routeChangeRequest = routeChangeRequest;
            // A missing response falls back to an empty Response, so the list fragment is still
            // shown.
            Response data = routeChangeRequest.getPropertyOrDefault(REWARDS_RESPONSE_DATA, new Response());
            goToFragment(data);
        }
    }
}
