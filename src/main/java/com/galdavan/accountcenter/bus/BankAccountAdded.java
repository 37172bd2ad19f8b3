/*
 * Carries a list of bank accounts, plus the most recent one among them. The recent account is
 * worked out lazily on first request or can be supplied directly.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.model.response.common.BankAccount;

import java.util.List;

public class BankAccountAdded {
    private List<BankAccount> bankAccounts;
    private BankAccount recentBankAccount;

    public BankAccountAdded(List<BankAccount> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    /**
     * @return the bankAccounts
     */
    public List<BankAccount> getBankAccounts() {
        return bankAccounts;
    }

    /**
     * Computes the recent account once through BankAccount.findLatestBankAccount and caches it.
     * Replacing the list later keeps the cached account until setRecentBankAccount changes it.
     * With a null list and nothing cached, the result is null.
     */
    public BankAccount getRecentBankAccount() {
        if (recentBankAccount == null)
            if (bankAccounts != null)
                recentBankAccount = BankAccount.findLatestBankAccount(bankAccounts);

        return recentBankAccount;
    }

    /**
     * @param bankAccounts the bankAccounts to set
     */
    public void setBankAccount(List<BankAccount> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public void setRecentBankAccount(BankAccount recentBankAccount) {
        this.recentBankAccount = recentBankAccount;
    }
}
