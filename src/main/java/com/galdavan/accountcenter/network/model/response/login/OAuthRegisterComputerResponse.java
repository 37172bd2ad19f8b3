/*
 * Outer holder whose nested Response extends BaseResponse and adds a device token string, so a
 * reply yields both the return header and the token.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class OAuthRegisterComputerResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class Response extends BaseResponse {
        private String deviceToken;

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }
    }
}
