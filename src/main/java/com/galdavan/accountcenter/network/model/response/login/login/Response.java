/*
 * Holds the sign-in reply body on top of the shared BaseResponse fields: the signed-in account and
 * the session id string. Each field can be filled through a plain setter or through a with-method
 * that returns this same instance, so a test or mapper can build one in a single chained
 * expression.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

/**
 * Login body: the account and the session id.
 */
public class Response extends BaseResponse {
    private Account account;
    private String sessionID;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Assigns and returns this object so further with-calls can chain.
     */
    public Response withAccount(Account account) {
        this.account = account;
        return this;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Response withSessionID(String sessionID) {
        this.sessionID = sessionID;
        return this;
    }
}
