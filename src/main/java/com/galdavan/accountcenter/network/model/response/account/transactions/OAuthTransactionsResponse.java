/*
 * Transactions response for the OAuth path. The nested Response extends BaseResponse and holds the
 * transaction list directly, one level shallower than TransactionsResponse, which goes through
 * Response and TransactionList.
 */
package com.galdavan.accountcenter.network.model.response.account.transactions;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import java.util.List;

public class OAuthTransactionsResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be built on its own; it is separate from the top-level Response of
     * the same name in this package.
     */
    public static class Response extends BaseResponse {
        private List<Transaction> transactions;

        public List<Transaction> getTransactions() {
            return transactions;
        }

        public void setTransactions(List<Transaction> transactions) {
            this.transactions = transactions;
        }
    }
}
