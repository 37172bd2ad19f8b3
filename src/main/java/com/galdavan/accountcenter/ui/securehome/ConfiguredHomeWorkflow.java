package com.galdavan.accountcenter.ui.securehome;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

/**
 * The home the client configured: the card carousel when the digital card is on in the
 * configuration, the secure home otherwise. The request is passed on with its transition and
 * properties, so the destination workflow signs the user in and keeps the back behaviour.
 */
public class ConfiguredHomeWorkflow extends FeatureEnablingWorkflow {

    public ConfiguredHomeWorkflow() {
        Injector.inject(this);
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                RouteChangeRequest home;
                if (plugin.isCardEnabledInConfig()) {
                    // The carousel's done button returns to secure home when it was opened here.
                    home = new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, request.getTransitionType(), request.getCustomData())
                            .withProperty(WorkflowRegistry.Constants.FROM_CONFIGURED_HOME, true);
                } else {
                    home = new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, request.getTransitionType(), request.getCustomData());
                }
                bus.post(home);
            }
        };
    }

    @Override
    public String getOmnitureKey() {
        return "ConfiguredHome";
    }
}
