/*
 * Mutable holder that the payment screens fill in step by step: setters record the date, amount,
 * bank account, how each was chosen and the step reached, and getters read them back. Nothing here
 * validates or derives a value.
 */
package com.galdavan.accountcenter.model;

import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;

import java.util.Date;

/**
 * The payment being made: date, amount, bank account, how the date and amount were chosen, and the
 * progress step reached.
 */
public class PaymentTransaction {
    /**
     * Null until setPaymentDate is called. The Date is held by reference, so changing that object
     * later also changes this payment.
     */
    private Date paymentDate;
    private PaymentFragment.PaymentDateType paymentDateType;
    /**
     * Boxed, so null means no amount has been chosen yet. Unboxing it before it is set throws a
     * NullPointerException.
     */
    private Double paymentAmount;
    private PaymentFragment.PaymentAmountType paymentAmountType;
    private BankAccount bankAccount;
    /**
     * Starts at 0 on a new instance, and nothing here limits its range.
     */
    private int currentStep;

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public PaymentFragment.PaymentDateType getPaymentDateType() {
        return paymentDateType;
    }

    public void setPaymentDateType(PaymentFragment.PaymentDateType paymentDateType) {
        this.paymentDateType = paymentDateType;
    }

    public Double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public PaymentFragment.PaymentAmountType getPaymentAmountType() {
        return paymentAmountType;
    }

    public void setPaymentAmountType(PaymentFragment.PaymentAmountType paymentAmountType) {
        this.paymentAmountType = paymentAmountType;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }
}
