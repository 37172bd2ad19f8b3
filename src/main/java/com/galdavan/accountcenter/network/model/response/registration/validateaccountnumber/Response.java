/*
 * Account-number check reply: the BaseResponse fields plus the Registration found for the account,
 * null until set.
 */
package com.galdavan.accountcenter.network.model.response.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.registration.register.Registration;

public class Response extends BaseResponse {
    private Registration registration;

    public Registration getRegistration() {
        return registration;
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }
}
