package com.galdavan.accountcenter.ui.link;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Entry of account linking: shows the promotion screen, whose button goes on to the SSO sign-in.
 * Linking needs single sign-on to be switched on in the functional configuration.
 */
public class LinkAccountsWorkflow extends FeatureEnablingWorkflow {

    public LinkAccountsWorkflow() {
        Injector.inject(this);
    }

    @Override
    public String getOmnitureKey() {
        return "LinkAccounts";
    }

    @Override
    public boolean isFeatureEnabled() {
        return Utility.getBooleanFromString((String) plugin.getFunctionalConfigurationMap().get("isSingleSignOnEnabled"));
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                if (!isFeatureEnabled()) {
                    handleDisabledFeature();
                    return;
                }
                boolean hideBackButton = request.getPropertyOrDefault("hideBackButton", false);
                plugin.getFragmentController().changeFragments(LinkAccountsPromoFragment.newInstance(hideBackButton),
                        request.getTransitionType());
            }
        };
    }
}
