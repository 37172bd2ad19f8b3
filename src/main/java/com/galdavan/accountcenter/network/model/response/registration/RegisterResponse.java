/*
 * Wraps the registration reply, the Response type of the register package, under one response
 * field.
 */
package com.galdavan.accountcenter.network.model.response.registration;

import com.galdavan.accountcenter.network.model.response.registration.register.Response;

public class RegisterResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
