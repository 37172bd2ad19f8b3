/*
 * Wraps the logout Response; withResponse stores it on this same instance and returns this, so
 * creating and setting can share one expression.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.logout.Response;

public class LogoutResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public LogoutResponse withResponse(Response response) {
        this.response = response;
        return this;
    }
}
