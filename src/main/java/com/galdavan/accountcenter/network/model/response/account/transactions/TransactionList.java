/*
 * Wrapper that holds the common Transaction list inside the transactions Response; it adds no
 * logic, and the list may be null.
 */
package com.galdavan.accountcenter.network.model.response.account.transactions;

import com.galdavan.accountcenter.network.model.response.common.Transaction;
import java.util.List;

public class TransactionList {
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
