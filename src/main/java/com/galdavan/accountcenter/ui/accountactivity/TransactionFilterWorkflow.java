package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.FeatureEnablingWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;

import javax.inject.Inject;

/**
 * Opens the transaction filter over the transaction history. Routing here records the history
 * screen on the router's stack, so the filter's DismissalRequest returns to it.
 */
public class TransactionFilterWorkflow extends FeatureEnablingWorkflow {

    @Inject protected ADSNACPlugin plugin;

    public TransactionFilterWorkflow() {
        Injector.inject(this);
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return new WorkflowPresenter() {
            @Override
            public void present(RouteChangeRequest request) {
                plugin.getFragmentController().changeFragments(TransactionFilterFragment.newInstance(),
                        request.getTransitionType());
            }
        };
    }

    @Override
    public String getOmnitureKey() {
        return IAnalytics.VAR_VALUE_NAC_TRANSACTION_HISTORY;
    }
}
