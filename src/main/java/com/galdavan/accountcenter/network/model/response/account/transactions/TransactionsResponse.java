/*
 * Outer transactions response; the list is reached as response, then transactionList, then
 * transactions.
 */
package com.galdavan.accountcenter.network.model.response.account.transactions;

public class TransactionsResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
