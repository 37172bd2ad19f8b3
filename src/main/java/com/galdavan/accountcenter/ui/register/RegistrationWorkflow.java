package com.galdavan.accountcenter.ui.register;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

/**
 * Sign-up of a new online user: account details first, then credentials. The route's
 * "DESTINATION_KEY" names where the new user goes once registered; without it the plug-in's
 * initial route is used, or secure home. "ACTION_BAR_TITLE_KEY", when given, titles the screens.
 */
public class RegistrationWorkflow extends FeatureEnablingWorkflow {

    public RegistrationWorkflow() {
        Injector.inject(this);
    }

    @Override
    public String getOmnitureKey() {
        return "Registration";
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                WorkflowRegistry fallback = plugin.getInitialRoute() != null ? plugin.getInitialRoute() : WorkflowRegistry.SECURE_HOME;
                WorkflowRegistry destination = request.getPropertyOrDefault("DESTINATION_KEY", fallback);
                String title = request.getProperty("ACTION_BAR_TITLE_KEY");
                plugin.getFragmentController().changeFragments(RegistrationAccountDetailsFragment.newInstance(destination, title),
                        request.getTransitionType());
            }
        };
    }
}
