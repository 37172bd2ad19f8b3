/*
 * Shows the success fragment for the LinkSuccess step, passing it the plugin's embedded flag.
 * Unlike the entry workflow, its presenter checks no feature flag.
 */
package com.galdavan.accountcenter.ui.link;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

/**
 * Last step of account linking: tells the user the accounts are now linked.
 */
public class LinkSuccessWorkflow extends FeatureEnablingWorkflow {

    public LinkSuccessWorkflow() {
        // Injection runs during construction, so injected state is ready before getPresenter is
        // called.
        Injector.inject(this);
    }

    @Override
    public String getOmnitureKey() {
        return "LinkSuccess";
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                // The embedded flag is read each time the presenter runs, not fixed when the
                // workflow is built.
                plugin.getFragmentController().changeFragments(LinkAccountsSuccessFragment.newInstance(plugin.isEmbedded()),
                        request.getTransitionType());
            }
        };
    }
}
