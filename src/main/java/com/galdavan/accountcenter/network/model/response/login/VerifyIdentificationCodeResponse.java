/*
 * Wraps the verifyidentificationcode Response; withResponse assigns it on this same object and
 * returns this, so creation and assignment chain in one expression.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode.Response;

public class VerifyIdentificationCodeResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public VerifyIdentificationCodeResponse withResponse(Response response) {
        this.response = response;
        return this;
    }
}
