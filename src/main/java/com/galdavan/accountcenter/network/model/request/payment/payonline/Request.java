/*
 * Builds a one-time online payment request: an account identifier from client name and account id,
 * and a PayOnline block with date, amount, checking and routing numbers and a bank account
 * reference. The response-side BankAccount given by the caller is reduced to its id and wrapped in
 * this package's BankAccount type.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import java.util.Date;

public class Request extends BaseRequest {

    private AccountIdentifier accountIdentifier = new AccountIdentifier();
    private PayOnline payOnline;

    /**
     * amount is passed on as a String unchanged; any formatting or parsing is up to the caller.
     */
    public Request(String clientName, Long accountId, Date tranDate, String amount, String checkingAccNo,  String routingNo,com.galdavan.accountcenter.network.model.response.common.BankAccount bankAccount){
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        // Reads the id from bankAccount, so a null argument throws here before any payment data is
        // set.
        BankAccount bankAcc = new BankAccount(bankAccount.getBankAccountId());
        payOnline = new PayOnline(tranDate,amount,checkingAccNo,routingNo,bankAcc);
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

    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

    public Request withPayOnline(PayOnline payOnline) {
        this.payOnline = payOnline;
        return this;
    }

}
