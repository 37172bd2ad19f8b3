/*
 * Builds a request that deletes a scheduled payment: an account identifier made from client name
 * and account id, plus a PendingPayment carrying the payment's id, date, checking account number
 * and routing number.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier;

import java.util.Date;

public class Request extends BaseRequest {

    private AccountIdentifier accountIdentifier = new AccountIdentifier();
    private PendingPayment pendingPayment;

    /**
     * Parameters go to PendingPayment in a different order (date, id, checking, routing) than they
     * arrive here, so swapping the String arguments at a call site would go unnoticed by the
     * compiler.
     */
    public Request(String clientName, Long accountId, Date tranDate,String scheduledPaymentId,String checkingAccNo,String routingNo){
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        pendingPayment = new PendingPayment(tranDate,scheduledPaymentId,checkingAccNo,routingNo);
    }

    /**
     * @return The accountIdentifier
     */
    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    /**
     * @return The pendingPayment
     */
    public PendingPayment getPendingPayment() {
        return pendingPayment;
    }

    /**
     * @param accountIdentifier
     *            The accountIdentifier
     */
    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    /**
     * @param pendingPayment
     *            The pendingPayment
     */
    public void setPendingPayment(PendingPayment pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    /**
     * Both with-methods return this for chaining; withDeletePayment replaces the PendingPayment
     * built by the constructor.
     */
    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

    public Request withDeletePayment(PendingPayment pendingPayment) {
        this.pendingPayment = pendingPayment;
        return this;
    }

}
