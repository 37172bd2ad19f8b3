package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

/**
 * This is the wrapper JSON object for initiating out-of-band authentication.
 */

public class Request extends BaseRequest{

    /**
     * Each constructor sets exactly one of accountLookupInfo or credentials and leaves the other
     * null. By default, Gson omits null fields, so the JSON carries only the one that was set. The
     * setters can break this, so both or neither could be sent.
     */
    @SerializedName("accountLookupInfo")
    @Expose
    private AccountLookupInfo accountLookupInfo;

    @SerializedName("credentials")
    @Expose
    private UserCredentials credentials;

    @SerializedName("requestSource")
    @Expose
    private String requestSource;

    /**
     * A primitive boolean, so it is always serialized. When it is not set, it defaults to false.
     */
    @SerializedName("singleSignOnLogin")
    @Expose
    private boolean singleSignOnLogin;

    @SerializedName("tokenDeliveryMethod")
    @Expose
    private String tokenDeliveryMethod;

    /**
     * Account lookup body: credentials stay null, and the caller chooses singleSignOnLogin.
     */
    public Request(AccountLookupInfo accountLookupInfo, String tokenDeliveryMethod, String requestSource, boolean singleSignOnLogin)
    {
        this.tokenDeliveryMethod = tokenDeliveryMethod;
        this.requestSource = requestSource;
        this.singleSignOnLogin = singleSignOnLogin;
        this.accountLookupInfo = accountLookupInfo;
    }

    /**
     * Credentials body: accountLookupInfo stays null, and singleSignOnLogin is always true,
     * whatever the caller intends.
     */
    public Request(String userName, String password, String tokenDeliveryMethod, String requestSource)
    {
        this.tokenDeliveryMethod = tokenDeliveryMethod;
        this.requestSource = requestSource;
        this.singleSignOnLogin = true;
        this.credentials = new UserCredentials(userName, password);
    }

    /**
     * This is the wrapper JSON object for the information needed to look up an account.
     * @return Object of type {@code AccountLookupInfo}
     */
    public AccountLookupInfo getAccountLookupInfo() {return accountLookupInfo; }
    /**
     * This is the wrapper JSON object for the user name and password.
     * @return Object of type {@code UserCredentials}
     */
    public UserCredentials getCredentials() {
        return credentials;
    }
    /**
     * This will indicate where the token is being requested from.
     * @return the {@code String} RequestSource
     */
    public String getRequestSource() {
        return requestSource;
    }

    /**
     * This will return true if the call is being executed from a Single Sign On (SSO) login.
     * @return the {@code boolean} SingleSignOnLogin
     */
    public boolean getSingleSignOnLogin() {
        // The getter is named get rather than is, but Gson reads the field directly, so the JSON
        // key is still "singleSignOnLogin".
        return singleSignOnLogin;
    }

    /**
     *
     * @return
     * The tokenDeliveryMethod
     */
    public String getTokenDeliveryMethod() {
        return tokenDeliveryMethod;
    }

    /**
     * This is the wrapper JSON object for the information needed to look up an account.
     * @param accountLookupInfo Object of type {@code AccountLookupInfo}
     */
    public void setAccountLookupInfo(AccountLookupInfo accountLookupInfo) {
        this.accountLookupInfo = accountLookupInfo;
    }

    /**
     * This is the wrapper JSON object for the user name and password.
     * @param credentials Object of type {@code UserCredentials}
     */
    public void setCredentials(UserCredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * This will indicate where the token is being requested from.
     * @param requestSource Object of type {@code String}
     */
    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    /**
     * Set to true if the call is being executed from a Single Sign On (SSO) login.
     * @param singleSignOnLogin Object of type {@code boolean}
     */
    public void setSingleSignOnLogin(boolean singleSignOnLogin) {
        this.singleSignOnLogin = singleSignOnLogin;
    }

    /**
     *
     * @param tokenDeliveryMethod
     * The tokenDeliveryMethod
     */
    public void setTokenDeliveryMethod(String tokenDeliveryMethod) {
        this.tokenDeliveryMethod = tokenDeliveryMethod;
    }

}
