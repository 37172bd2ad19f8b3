/*
 * Registration response that adds an account and a session ID to BaseResponse, both exposed to
 * Gson.
 */
package com.galdavan.accountcenter.network.model.response.registration.register;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse
{
    @Expose
    private Account account;
    public Account getAccount()
    {
        return this.account;
    }
    public void setAccount(Account args)
    {
        this.account = args;
    }

    @Expose
    private String sessionID;
    public String getSessionID()
    {
        return this.sessionID;
    }
    public void setSessionID(String args)
    {
        this.sessionID = args;
    }

    /**
     * Sets only the account and returns this for chaining; sessionID has no matching chained
     * setter.
     */
    public Response withAccount(Account account)
    {
        this.account = account;
        return this;
    }

}
