/*
 * Base for payment workflows whose next step depends on the bill payment agreement.
 * checkForBillPaymentAgreement reads hideBackButton from the route request, defaulting to false,
 * and the user's isBPATermsAgreed flag. A user who has agreed goes straight to doNext. Any other
 * user gets the BillPayAgreement screen with a vertical slide, carrying the same hideBackButton
 * value. Subclasses implement both doNext overloads, one of which takes the
 * BillPaymentAgreementAccepted event.
 */
package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.bus.BillPaymentAgreementAccepted;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.payments.BillPayAgreement;

public abstract class PaymentsWorkflow extends SecureWorkflow {
    public void checkForBillPaymentAgreement(RouteChangeRequest routeChangeRequest) {
        boolean hideBackButton = routeChangeRequest.getPropertyOrDefault("hideBackButton", false).booleanValue();
        boolean isBPATermsAgreed = plugin.getUser().getAccount().getBusinessRules().getUserFlags().getBoolean("isBPATermsAgreed");
        if (isBPATermsAgreed) {
            doNext(hideBackButton);
        } else {
            plugin.getFragmentController().changeFragments(
                    BillPayAgreement.newInstance(hideBackButton),
                    TransitionType.SLIDE_VERTICAL);
        }
    }

    protected abstract void doNext(boolean hideBackButton);

    public abstract void doNext(BillPaymentAgreementAccepted event);

    @Override
    public String getOmnitureKey() {
        return "Payments";
    }
}
