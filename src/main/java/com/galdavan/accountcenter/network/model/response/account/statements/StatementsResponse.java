/*
 * Outer statements response; the list is reached as response, then statementList, then statements.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

public class StatementsResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
