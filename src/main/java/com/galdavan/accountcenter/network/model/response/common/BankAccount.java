/*
 * Holds one bank account record from a JSON response, with static lookups that pick an account
 * from a list by its lastUpdated time. Both lookups first sort the passed list in place, newest
 * first, through a shared comparator. They then either take the head of the list or scan for the
 * first entry whose status Utility does not flag as bad.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.utility.Utility;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BankAccount implements Serializable {

    @Expose
    private String accountEndingIn;
    @Expose
    private String bankAccountId;
    @Expose
    private Date lastUpdated;
    @Expose
    private String nickname;
    @Expose
    private String routingEndingIn;

    @Expose
    private String status;

    /**
     * Returns null for a null or empty list. Otherwise it returns the first element after sorting,
     * and the caller's list stays reordered.
     */
    public static BankAccount findLatestBankAccount(List<BankAccount> bankAccounts) {
        if (bankAccounts != null && bankAccounts.size() > 0) {
            // Sort the bank accounts by lastUpdated datetime (most recent to least recent)
            sortBankAccountsByLastUpdated(bankAccounts);
            return bankAccounts.get(0);
        } else {
            return null;
        }
    }

    /**
     * Find the most recently updated bank account whose status is not a bad one. When every one
     * is bad, it returns the most recent one, which the payment screens show with its error.
     */
    public static BankAccount findLatestValidBankAccount(List<BankAccount> bankAccounts) {
        if (bankAccounts != null && bankAccounts.size() > 0) {
            // Sort the bank accounts by lastUpdated datetime (most recent to least recent)
            sortBankAccountsByLastUpdated(bankAccounts);
            // Scans in sorted order, so the first match is the newest account whose status passes
            // the Utility check.
            for (BankAccount bankAccount : bankAccounts) {
                if (!Utility.isItABadBankAccount(bankAccount.getStatus())) {
                    return bankAccount;
                }
            }
            return bankAccounts.get(0);
        } else {
            return null;
        }
    }

    /**
     * Sorts newest first. For one account updated at t1 and another at a later t2, compare(first,
     * second) returns t2.compareTo(t1), a positive value, so the t2 account moves ahead. When
     * either date is null it returns 0, treating that pair as equal.
     */
    private static void sortBankAccountsByLastUpdated(List<BankAccount> bankAccounts) {
        Collections.sort(bankAccounts, new Comparator<BankAccount>() {
            @Override
            public int compare(BankAccount lhs, BankAccount rhs) {
                int result = 0;

                if (lhs.getLastUpdated() != null && rhs.getLastUpdated() != null) {
                    result = (rhs.getLastUpdated().compareTo(lhs.getLastUpdated()));
                }

                return result;
            }
        });
    }


    public String getAccountEndingIn() {
        return accountEndingIn;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoutingEndingIn() {
        return routingEndingIn;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountEndingIn(String accountEndingIn) {
        this.accountEndingIn = accountEndingIn;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoutingEndingIn(String routingEndingIn) {
        this.routingEndingIn = routingEndingIn;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
