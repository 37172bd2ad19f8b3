/*
 * Wraps the account-number check reply, whose body carries a Registration, under one response
 * field.
 */
package com.galdavan.accountcenter.network.model.response.registration;

import com.galdavan.accountcenter.network.model.response.registration.validateaccountnumber.Response;

public class ValidateAccountResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
