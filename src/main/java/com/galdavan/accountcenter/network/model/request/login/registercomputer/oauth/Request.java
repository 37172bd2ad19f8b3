/*
 * OAuth device-registration body that holds only the device id; unlike the account-center body, it
 * carries no client name or session.
 */
package com.galdavan.accountcenter.network.model.request.login.registercomputer.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private String deviceId;

    public Request(final String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
