package com.galdavan.accountcenter.bus;

/**
 * Posted when the user accepts the bill-pay agreement.
 */
public class BillPaymentAgreementAccepted {
    private final boolean hideBackButton;

    public BillPaymentAgreementAccepted(boolean hideBackButton) {
        this.hideBackButton = hideBackButton;
    }

    public boolean isHideBackButton() {
        return hideBackButton;
    }
}
