/*
 * Payment details part: transaction date, amount, checking account number, routing number and a
 * BankAccount reference, all set by the constructor and replaceable through the setters.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import java.util.Date;

public class PayOnline {
    private Date tranDate;
    /**
     * The amount is a String, so its format, such as the number of decimal places, is whatever the
     * caller passes; nothing here parses it.
     */
    private String amount;
    private String checkingAccNo;
    private String routingNo;
    /**
     * This is the id-only BankAccount from this package, not the response BankAccount that the
     * initialize methods receive.
     */
    private BankAccount bankAccount;

    public PayOnline(final Date tranDate, final String amount, final String checkingAccNo, final String routingNo,
                     final BankAccount bankAccount) {
        this.tranDate = tranDate;
        this.amount = amount;
        this.checkingAccNo = checkingAccNo;
        this.routingNo = routingNo;
        this.bankAccount = bankAccount;
    }

    public Date getTranDate() {
        return tranDate;
    }

    public void setTranDate(Date tranDate) {
        this.tranDate = tranDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCheckingAccNo() {
        return checkingAccNo;
    }

    public void setCheckingAccNo(String checkingAccNo) {
        this.checkingAccNo = checkingAccNo;
    }

    public String getRoutingNo() {
        return routingNo;
    }

    public void setRoutingNo(String routingNo) {
        this.routingNo = routingNo;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }
}
