/*
 * Wraps one scheduled payment id, which the constructor sets and the setter can replace; the id is
 * a String, stored without checks.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

public class PendingPayment {
    private String scheduledPaymentId;

    public PendingPayment(final String scheduledPaymentId) {
        this.scheduledPaymentId = scheduledPaymentId;
    }

    public String getScheduledPaymentId() {
        return scheduledPaymentId;
    }

    public void setScheduledPaymentId(String scheduledPaymentId) {
        this.scheduledPaymentId = scheduledPaymentId;
    }
}
