/*
 * Wraps the login.login Response, the same type GetAccountDataResponse holds; withResponse sets
 * the field on this instance and returns it for chaining.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.login.Response;

public class LoginDTO {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public LoginDTO withResponse(Response response) {
        this.response = response;
        return this;
    }
}
