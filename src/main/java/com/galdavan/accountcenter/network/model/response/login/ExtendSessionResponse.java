/*
 * Wraps the extendsession Response, which adds nothing to BaseResponse, so only the client return
 * header is carried; withResponse sets the field and returns this for chaining.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.extendsession.Response;

public class ExtendSessionResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public ExtendSessionResponse withResponse(Response response) {
        this.response = response;
        return this;
    }
}
