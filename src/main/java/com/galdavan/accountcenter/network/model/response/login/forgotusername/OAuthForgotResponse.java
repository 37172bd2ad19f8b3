/*
 * Outer holder for a forgot-username reply whose nested Response carries the return header, a
 * username and MfaInfo.
 */
package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class OAuthForgotResponse {
    /**
     * Inside this class, Response means the nested class below, not the package's top-level
     * Response, which also has sessionID and account.
     */
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public static class Response extends BaseResponse {
        private String username;
        private MfaInfo mfaInfo;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public MfaInfo getMfaInfo() {
            return mfaInfo;
        }

        public void setMfaInfo(MfaInfo mfaInfo) {
            this.mfaInfo = mfaInfo;
        }
    }
}
