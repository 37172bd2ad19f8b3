/*
 * Shows the Bill Payment Agreement through the base agreement fragment and reacts to the user's
 * choices; the URL, title and email confirmation text come from the content configuration.
 * Accepting blocks the screen and posts a terms-and-conditions submit request on the bus. The
 * reply arrives later in a subscriber, either as a response or as a payment service error, and
 * both paths unblock the screen. On a success status the isBPATermsAgreed user flag is set, and
 * BillPaymentAgreementAccepted is posted for a listening workflow to move on. Declining or going
 * back posts a dismissal request, and emailing posts a send-agreement request whose outcome goes
 * to the base class handlers.
 */
package com.galdavan.accountcenter.ui.payments;

import com.squareup.otto.Subscribe;

import android.os.Bundle;

import com.galdavan.accountcenter.bus.BillPaymentAgreementAccepted;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions.SubmitBPATermsAndConditionsRequest;
import com.galdavan.accountcenter.network.model.request.sendagreement.SendAgreementRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.PaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.SendAgreementError;
import com.galdavan.accountcenter.network.model.response.payment.SubmitBPATermsAndConditionsResponse;
import com.galdavan.accountcenter.network.model.response.sendagreement.SendAgreementResponse;
import com.galdavan.accountcenter.ui.common.BaseAgreementFragment;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Display the Bill Payment Agreement (BPA) and submit the customer's
 * acceptance of it.
 */
@AnalyticsPage("NAC:Secure:Payments:BillPayAgreement")
public class BillPayAgreement extends BaseAgreementFragment {

    /**
     * Create a new instance of BillPayAgreement
     *
     * @param hideBackButton true to hide back button
     * @return reference to new instance
     */
    public static BillPayAgreement newInstance(boolean hideBackButton) {
        BillPayAgreement f = new BillPayAgreement();
        // The flag travels as a fragment argument and is read back in onCreate, so it survives the
        // fragment being recreated from its arguments.
        f.addHideBackButtonArgument(hideBackButton);
        return f;
    }

    @Override
    protected String fetchAgreementEmailConfirmationMessage() {
        return plugin.getContentConfiguration().getBpaAcceptConfirmPopup();
    }

    @Override
    protected String fetchAgreementUrl() {
        return plugin.getContentConfiguration().getBpaUrl();
    }

    @Override
    protected String fetchAgreementTitle() {
        // The same title is sent with the email request built in onEmailClicked.
        return plugin.getContentConfiguration().getCardAgreementTitle();
    }

    @Override
    protected void onAgreementDeclined() {
        mAnalytics.trackAction("nac.Cancel", "I do not Accept BPA");
        bus.post(new DismissalRequest(getActivity()));
    }

    @Override
    protected void onAgreementAccepted() {
        // The screen stays blocked until onAcceptSuccess or onAcceptError calls unblockScreen.
        blockScreen();
        mAnalytics.trackAction("nac.Submit", "I ACCEPT BPA");
        SubmitBPATermsAndConditionsRequest request = requestFactory.create(SubmitBPATermsAndConditionsRequest.class);
        bus.post(request);
    }

    @Override
    protected void onEmailClicked() {
        mAnalytics.trackAction("nac.Print", "Email");
        // The email request carries the app id, the current session id, the agreement title and
        // the content from fetchContent, in that order.
        SendAgreementRequest sendAgreementRequest = requestFactory.create(SendAgreementRequest.class).initialize(Utility.getAppId(getActivity()),
                plugin.getApplicationConfiguration().getSessionId().getjSessionId(),
                fetchAgreementTitle(),
                fetchContent());
        bus.post(sendAgreementRequest);
    }

    @Override
    protected void onBackClicked() {
        bus.post(new DismissalRequest(getActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are absent when the fragment was not built through newInstance; the back
        // button then keeps the base class default.
        if (arguments != null) {
            boolean hide = arguments.getBoolean("hideBackButton");
            if (hide) {
                hideBackButton();
            }
        }
    }

    @Override
    public boolean shouldAllowPrompt() {
        return false;
    }

    @Subscribe
    public void onSendAgreementResponse(SendAgreementResponse sendAgreementResponse) {
        sendAgreementSuccessHandler(sendAgreementResponse);
    }

    @Subscribe
    public void onSendAgreementError(SendAgreementError sendAgreementError) {
        sendAgreementFailureHandler(sendAgreementError);
    }


    @Subscribe
    public void onAcceptSuccess(SubmitBPATermsAndConditionsResponse submitBPATermsAndConditions) {

        unblockScreen();
        // The comparison is written constant-first, so a null status is not an error here; it
        // simply fails the check and goes to the else branch.
        String status = submitBPATermsAndConditions.getResponse().getClientReturnHeader().getReturnStatus();
        if (ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(status)) {
            // The flag is stored as the string "true", not as a boolean.
            plugin.getUser().getAccount().getBusinessRules().getUserFlags().setString("isBPATermsAgreed", Boolean.TRUE.toString());
            // The event carries this fragment's own hideBackButton value, which the workflows pass
            // on to the next fragment they open.
            bus.post(new BillPaymentAgreementAccepted(hideBackButton));
        }
        else {
            displayAgreementError();
        }
    }

    @Subscribe
    public void onAcceptError(PaymentServiceError error) {
        // Unblocking here matches the blockScreen in onAcceptAccepted, so the screen is released
        // on the failure path as well as on success.
        unblockScreen();
        error.setHandled();
        displayAgreementError();
    }

}
