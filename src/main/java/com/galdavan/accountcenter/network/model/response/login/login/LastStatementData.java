/*
 * Serializable snapshot of the last statement: the balance, minimum due and last payment as
 * Doubles, and the due, last payment and statement dates. Nothing is computed or checked; each
 * value is stored and returned as given. AccountHistoryData pairs it with the unbilled data.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import java.io.Serializable;
import java.util.Date;

public class LastStatementData implements Serializable {
    /**
     * Boxed Doubles stay null when absent; unboxing a null into a double throws
     * NullPointerException.
     */
    private Double balanceAllPlans;
    private Double minimumDueAmount;
    private Double lastPaymentAmount;
    /**
     * Getters return the stored Date objects themselves, so changing a returned date changes this
     * snapshot.
     */
    private Date paymentDueDate;
    private Date lastPaymentDate;
    private Date lastStatementDate;

    public Double getBalanceAllPlans() {
        return balanceAllPlans;
    }

    public void setBalanceAllPlans(Double balanceAllPlans) {
        this.balanceAllPlans = balanceAllPlans;
    }

    public Double getMinimumDueAmount() {
        return minimumDueAmount;
    }

    public void setMinimumDueAmount(Double minimumDueAmount) {
        this.minimumDueAmount = minimumDueAmount;
    }

    public Double getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(Double lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public Date getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(Date paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public Date getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(Date lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public Date getLastStatementDate() {
        return lastStatementDate;
    }

    public void setLastStatementDate(Date lastStatementDate) {
        this.lastStatementDate = lastStatementDate;
    }
}
