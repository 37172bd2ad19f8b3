/*
 * Wraps the login.login Response type, the same type that LoginDTO wraps.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.login.Response;

public class GetAccountDataResponse {
    /**
     * Null until set; no default object is created.
     */
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
