/*
 * A workflow that shows the SSO sign-in screen through a presenter. Creating an instance injects
 * the plugin at once. When a route is presented, the plugin records the route's destination,
 * clears any earlier SSOSignInFragment, and pushes a new one.
 */
package com.galdavan.accountcenter.ui.ssosignin;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.Workflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

import javax.inject.Inject;

public class SSOSignInWorkflow extends FeatureEnablingWorkflow implements Workflow {

    @Inject protected ADSNACPlugin plugin;

    public SSOSignInWorkflow() {
        Injector.inject(this);
    }

    @Override
    public String getOmnitureKey() {
        return "SSOSignIn";
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {

            @Override
            public void present(RouteChangeRequest route) {
                plugin.setInitialRoute(route.getDestination());
                // Goes back to and including any SSOSignInFragment entry, so repeated routes do
                // not stack copies of the screen.
                plugin.getFragmentController().backInclusiveAsynchronous(SSOSignInFragment.class.getSimpleName());
                // The embedded flag becomes hideBackButton for the new fragment.
                plugin.getFragmentController().changeFragments(SSOSignInFragment.newInstance(plugin.isEmbedded()),
                                TransitionType.SLIDE_HORIZONTAL);
            }
        };
    }
}
