/*
 * Returns a presenter that builds the calendar directly from the route request and swaps it in
 * through the plugin's fragment controller, which is injected in the constructor so it is set
 * before the router asks for a presenter.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

import javax.inject.Inject;

/**
 * Shows the scrolling calendar described by the request's CALENDAR_* properties. A request
 * without a start date, title or date listener shows nothing.
 */
public class ScrollingCalendarWorkflow extends FeatureEnablingWorkflow {

    @Inject protected ADSNACPlugin plugin;

    public ScrollingCalendarWorkflow() {
        Injector.inject(this);
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                ScrollingCalendarFragment fragment = ScrollingCalendarFragment.newInstance(request);
                // newInstance yields null when the request lacks the start date, title or date
                // listener; the current screen then stays as it is and no transition runs.
                if (fragment != null) {
                    plugin.getFragmentController().changeFragments(fragment, request.getTransitionType());
                }
            }
        };
    }

    @Override
    public String getOmnitureKey() {
        // Reported under the transaction history key, the same key the history and filter
        // workflows use.
        return IAnalytics.VAR_VALUE_NAC_TRANSACTION_HISTORY;
    }
}
