/*
 * A plain bean that request bodies fill in part. The statement-content body sets the client name
 * and account id. The extend-session body sets the client name and access token. Any field left
 * unset stays null.
 */
package com.galdavan.accountcenter.network.model.request.common;

/**
 * Identifies the client, account and device a request is for.
 */
public class AccountIdentifier {
    private String clientName;
    private String accountId;
    private String accountNo;
    private String deviceId;
    /**
     * The extend-session body stores the session id in this field.
     */
    private String accessToken;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
