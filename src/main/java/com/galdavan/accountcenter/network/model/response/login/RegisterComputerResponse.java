/*
 * Wraps the registercomputer Response type, set and read through plain accessors, with no chaining
 * method.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.registercomputer.Response;

public class RegisterComputerResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
