/*
 * Device registration reply: the BaseResponse fields plus the device identifier token string
 * handed back for the device, null until set.
 */
package com.galdavan.accountcenter.network.model.response.login.registercomputer;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
    private String deviceIdentifierToken;

    public String getDeviceIdentifierToken() {
        return deviceIdentifierToken;
    }

    public void setDeviceIdentifierToken(String deviceIdentifierToken) {
        this.deviceIdentifierToken = deviceIdentifierToken;
    }
}
