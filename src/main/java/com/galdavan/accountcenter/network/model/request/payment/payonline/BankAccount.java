/*
 * Refers to a saved bank account by its id string alone, unlike the add-bank-account class, which
 * carries the full account numbers.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

public class BankAccount {
    private String bankAccountId;

    public BankAccount(final String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }
}
