package com.galdavan.accountcenter.bus;

/**
 * Carries the other payment amount the user entered.
 */
public class OtherAmountChanged {
    private final Double otherAmount;

    public OtherAmountChanged(Double otherAmount) {
        this.otherAmount = otherAmount;
    }

    public Double getOtherAmount() {
        return otherAmount;
    }
}
