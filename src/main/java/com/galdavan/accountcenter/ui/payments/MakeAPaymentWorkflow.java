/*
 * Entry workflow for making a payment. After authentication it registers on the bus, reads
 * optional route and scheduled-payment settings from the request, and checks the unbilled balance
 * across all plans. A positive balance hands off to checkForBillPaymentAgreement, and once
 * BillPaymentAgreementAccepted arrives the workflow unregisters and opens PaymentFragment with the
 * saved settings. A zero or negative balance never reaches the agreement. When the SSO host is
 * linked, an alert is shown that posts a dismissal when OK is pressed. Otherwise the user is sent
 * to secure home with the zero-balance alert flag set.
 */
package com.galdavan.accountcenter.ui.payments;

import com.squareup.otto.Subscribe;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.BillPaymentAgreementAccepted;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.PaymentsWorkflow;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

import javax.inject.Inject;

/**
 * Workflow to handle displaying the Bill Payment Agreement (BPA) to the user
 * and afterwards proceeding to the payment screen.
 *
 */
public class MakeAPaymentWorkflow extends PaymentsWorkflow {

    @Inject
    protected ADSNACPlugin plugin;

    /**
     * Stays null unless the incoming request supplies it; it is passed as-is to PaymentFragment.
     */
    private RouteChangeRequest routeAfterSuccessfulPayment = null;

    private RouteChangeRequest routeBackButton = null;

    /**
     * Reset on every afterAuthentication call, so a value from an earlier request never carries
     * over.
     */
    private boolean updateScheduledPayments = true;

    public MakeAPaymentWorkflow() {
        super();
        Injector.inject(this);
    }

    @Override
    protected void afterAuthentication(RouteChangeRequest request) {
        // Registering before the agreement check lets this workflow receive the later
        // BillPaymentAgreementAccepted event; doNext unregisters it.
        bus.register(this);
        if (request.hasProperty("updateSchedulePayments")) {
            // The stored property is cast to Boolean and unboxed, so it must be a Boolean value.
            updateScheduledPayments = (Boolean) request.getProperty("updateSchedulePayments");
        } else {
            updateScheduledPayments = true;
        }
        routeAfterSuccessfulPayment = (RouteChangeRequest) request.getProperty("SIXTY_DAYS_SUCCESS_PAYMENT_REDIRECT");
        routeBackButton = (RouteChangeRequest) request.getProperty("SIXTY_DAYS_BACK_BUTTON");

        double balance = plugin.getUser().getAccount().getAccountHistoryData().getUnbilledData().getBalanceAllPlans();
        // A balance of 0.0, or a credit such as -12.50, takes this branch and skips the agreement
        // check.
        if (balance <= 0) {
            if (plugin.getSsoHost().getLinkState().equals(SsoHost.LinkState.LINKED)) {
                Utility.alertOneButtonTitle(plugin.getFragmentController().getActivity(), "",
                        plugin.getContentConfiguration().getMakeAPaymentZeroBalanceErrorMsg(),
                        plugin.getApplication().getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
                    }
                });
            } else {
                Fragment frag = plugin.getFragmentController().getCurrentFragment();
                // Uses exact class comparison, so a subclass of either secure home fragment does
                // not count as already being on secure home.
                if (frag != null &&
                        (frag.getClass() == TiledSecureHomeFragment.class || frag.getClass() == SecureHomeFragment.class)) {
                    // Already on SecureHome, nothing to do.
                } else {
                    // Not SecureHome so navigate to it.
                    bus.post(new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, TransitionType.SLIDE_HORIZONTAL).withPreviousAsExitNAC());
                    // Set the flag so that we show the zero balance alert
                    plugin.setShowZeroBalanceAlert(true);
                }
            }
        } else {
            // Only a positive balance, for example 45.10, goes on to the agreement check.
            checkForBillPaymentAgreement(request);
        }
    }

    @Override
    @Subscribe
    public void doNext(BillPaymentAgreementAccepted billPaymentsAgreementAccepted) {
        bus.unregister(this);
        // The flag comes from the event, which BillPayAgreement fills with its own back-button
        // setting.
        doNext(billPaymentsAgreementAccepted.isHideBackButton());
    }

    @Override
    protected void doNext(boolean hideBackButton) {
        plugin.getFragmentController().changeFragments(PaymentFragment.newInstance(hideBackButton, routeAfterSuccessfulPayment, routeBackButton, null,
                updateScheduledPayments), TransitionType.SLIDE_HORIZONTAL);
    }

    @Override
    protected boolean redirectToMakeAPaymentIfSixtyDaysPastDue() {
        // We should allow Make A Payment even if the account is SixtyDays Past Due
        return false;
    }

}
