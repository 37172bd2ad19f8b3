/*
 * Wraps the account check reply of the OAuth path under one response field. The nested Response
 * adds the account's Email object and mobile phone string to the BaseResponse fields.
 */
package com.galdavan.accountcenter.network.model.response.registration;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.common.Email;

public class OAuthValidateAccountResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Static nested so it needs no outer instance; the phone is a raw string with no format
     * enforced here, and both fields read null until set.
     */
    public static class Response extends BaseResponse {
        private Email email;
        private String mobilePhone;

        public Email getEmail() {
            return email;
        }

        public void setEmail(Email email) {
            this.email = email;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }
    }
}
