/*
 * Top-level forgot-username response that adds a session id, an Account, a username and MfaInfo to
 * the BaseResponse header, each stored and returned as given. It differs from
 * OAuthForgotResponse.Response, which has only the username and MfaInfo.
 */
package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
    /**
     * Each of these fields stays null when unset; no defaults are filled in.
     */
    private String sessionID;
    private Account account;
    private String username;
    private MfaInfo mfaInfo;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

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
