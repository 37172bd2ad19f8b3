/*
 * Inner payload of TransactionsResponse; the transactions sit one step deeper, inside
 * TransactionList, which may be null.
 */
package com.galdavan.accountcenter.network.model.response.account.transactions;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
    private TransactionList transactionList;

    public TransactionList getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(TransactionList transactionList) {
        this.transactionList = transactionList;
    }
}
