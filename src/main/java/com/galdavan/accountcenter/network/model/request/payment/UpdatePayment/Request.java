/*
 * Builds a request that changes a scheduled payment: an account identifier, a PayOnline block with
 * the new date, amount and bank details, and a PendingPayment holding the scheduled payment's id.
 * The response-side BankAccount passed in is reduced to its id and wrapped in the request-side
 * BankAccount type before being handed to PayOnline.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.payment.payonline.PayOnline;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;

import java.util.Date;

public class Request extends BaseRequest {

    private AccountIdentifier accountIdentifier = new AccountIdentifier();
    private PayOnline payOnline;
    private PendingPayment pendingPayment;

    /**
     * bankAccount must not be null, since its id is read here; only that id is carried into the
     * request, not the rest of the account.
     */
    public Request(String clientName, Long accountId, Date tranDate, String amount, String checkingAccNo, String routingNo,  BankAccount bankAccount,String scheduledPaymentId){
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        // The fully qualified name is needed because the response-side BankAccount is already
        // imported under the short name.
        com.galdavan.accountcenter.network.model.request.payment.payonline.BankAccount bankAcc = new com.galdavan.accountcenter.network.model.request.payment.payonline.BankAccount(bankAccount.getBankAccountId());
        payOnline = new PayOnline(tranDate,amount,checkingAccNo,routingNo,bankAcc);
        // Only the scheduled payment's id is passed, which identifies the payment being changed;
        // the new values travel in payOnline.
        pendingPayment = new PendingPayment(scheduledPaymentId);
    }

    /**
     * @return The accountIdentifier
     */
    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    /**
     * @return The payOnline
     */
    public PayOnline getPayOnline() {
        return payOnline;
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
     * @param payOnline
     *            The payOnline
     */
    public void setPayOnline(PayOnline payOnline) {
        this.payOnline = payOnline;
    }

    /**
     * @param pendingPayment
     *            The pendingPayment
     */
    public void setPendingPayment(PendingPayment pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    /**
     * Returns this so the identifier and payOnline can be replaced in a chain after construction.
     */
    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

    public Request withPayOnline(PayOnline payOnline) {
        this.payOnline = payOnline;
        return this;
    }

}
