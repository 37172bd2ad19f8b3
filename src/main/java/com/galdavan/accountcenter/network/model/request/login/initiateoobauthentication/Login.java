/*
 * Holds the login part of an out-of-band authentication request: a WebUser carrying the username,
 * the token delivery method and the request source, each marked @Expose for Gson. The constructor
 * fills all three at once and creates a new WebUser for the username. Setters replace each part.
 * setWebuser swaps the whole WebUser, so the username given to the constructor is lost unless the
 * new object carries one.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.request.common.WebUser;

public class Login{

    @Expose
    private WebUser webuser;
    @Expose
    private String tokenDeliveryMethod;
    @Expose
    private String requestSource;

    public Login(String username, String tokenDeliveryMethod, String requestSource)
    {
        // A fresh WebUser is made for each Login, so two Login objects built through the
        // constructor never share one.
        webuser = new WebUser();
        webuser.setUsername(username);
        this.tokenDeliveryMethod = tokenDeliveryMethod;
        this.requestSource = requestSource;
    }

    /**
     *
     * @return
     * The requestSource
     */
    public String getRequestSource() {
        return requestSource;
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
     *
     * @return
     * The webuser
     */
    public WebUser getWebuser() {
        return webuser;
    }

    /**
     *
     * @param requestSource
     * The requestSource
     */
    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    /**
     *
     * @param tokenDeliveryMethod
     * The tokenDeliveryMethod
     */
    public void setTokenDeliveryMethod(String tokenDeliveryMethod) {
        this.tokenDeliveryMethod = tokenDeliveryMethod;
    }

    /**
     *
     * @param webuser
     * The webuser
     */
    public void setWebuser(WebUser webuser) {
        this.webuser = webuser;
    }

}
