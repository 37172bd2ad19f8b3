package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.model.PaymentViewStateType;

/**
 * Asks the payment screen to go back to a given step.
 */
public class PaymentGoBackToRequest {
    private final PaymentViewStateType viewStateType;

    public PaymentGoBackToRequest(PaymentViewStateType viewStateType) {
        this.viewStateType = viewStateType;
    }

    public PaymentViewStateType getViewStateType() {
        return viewStateType;
    }
}
