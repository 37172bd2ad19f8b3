/*
 * Reply to checking an identification code: the BaseResponse fields plus the account and a device
 * identifier token. Only the account has a chaining with-method; the token is filled through its
 * plain setter alone.
 */
package com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
    private Account account;
    private String deviceIdentifierToken;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Assigns and returns this same instance so calls can chain.
     */
    public Response withAccount(Account account) {
        this.account = account;
        return this;
    }

    public String getDeviceIdentifierToken() {
        return deviceIdentifierToken;
    }

    public void setDeviceIdentifierToken(String deviceIdentifierToken) {
        this.deviceIdentifierToken = deviceIdentifierToken;
    }
}
