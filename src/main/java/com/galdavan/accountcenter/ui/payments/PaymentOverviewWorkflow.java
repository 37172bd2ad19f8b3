/*
 * Workflow for the payment overview. After authentication it registers on the bus and defers to
 * checkForBillPaymentAgreement in PaymentsWorkflow, with no balance check before it. When
 * BillPaymentAgreementAccepted arrives, it unregisters, asks the overview list to refresh, and
 * opens PaymentOverviewFragment with the event's back-button flag.
 */
package com.galdavan.accountcenter.ui.payments;

import com.squareup.otto.Subscribe;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.BillPaymentAgreementAccepted;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.PaymentsWorkflow;

import javax.inject.Inject;

/**
 * Workflow to handle displaying the Bill Payment Agreement (BPA) to the user
 * and afterwards proceeding to the payment overview.
 */
public class PaymentOverviewWorkflow extends PaymentsWorkflow {

    private static final String TAG = PaymentOverviewWorkflow.class.getSimpleName();
    @Inject
    protected ADSNACPlugin plugin;

    public PaymentOverviewWorkflow() {
        super();
        Injector.inject(this);
    }

    @Override
    protected void afterAuthentication(RouteChangeRequest request) {
        Log.d(TAG, "afterAuthentication");
        // Registration must come before the agreement check so that the acceptance event posted
        // later by BillPayAgreement reaches doNext.
        bus.register(this);
        checkForBillPaymentAgreement(request);
    }

    @Override
    @Subscribe
    public void doNext(BillPaymentAgreementAccepted billPaymentsAgreementAccepted) {
        Log.d(TAG, "doNext");
        // We are no longer interested in the event.
        bus.unregister(this);
        // The flag originates in BillPayAgreement, which posts its own hideBackButton value in the
        // event.
        doNext(billPaymentsAgreementAccepted.isHideBackButton());
    }

    @Override
    protected void doNext(boolean hideBackButton) {
        Log.d(TAG, "doNext::goToFragment");
        // The static refresh request is made before the new overview fragment is swapped in.
        PaymentOverviewFragment.refreshList();
        plugin.getFragmentController().changeFragments(PaymentOverviewFragment.newInstance(hideBackButton), TransitionType.SLIDE_HORIZONTAL);
    }

}
