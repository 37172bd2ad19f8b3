/*
 * Holds one scheduled payment: its id, and optionally its date, checking account number and
 * routing number.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import java.util.Date;

public class PendingPayment {

    private Date tranDate;
    private String scheduledPaymentId;
    private String checkingAccNo;
    private String routingNo;

    /**
     * Fills only the id; the date and account fields stay null.
     */
    public PendingPayment(String scheduledPaymentId) {
        this.scheduledPaymentId = scheduledPaymentId;
    }

    public PendingPayment(Date tranDate,String scheduledPaymentId,String checkingAccNo,String routingNo){
       this.tranDate =  tranDate;
        this.scheduledPaymentId = scheduledPaymentId;
        this.checkingAccNo = checkingAccNo;
        this.routingNo = routingNo;
    }
}
