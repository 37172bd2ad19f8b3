/*
 * Serializable wrapper around the top-level forgotusername Response, which adds a session id, an
 * account, a username and MfaInfo to the return header.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.forgotusername.Response;
import java.io.Serializable;

public class ForgotUserNameResponse implements Serializable {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
