/*
 * Sign-in body part: the constructor wraps the username and password in a new WebUser and stores
 * the device cookie name and value beside it, so one object carries both the credentials and the
 * remembered-device token.
 */
package com.galdavan.accountcenter.network.model.request.login.login;

import com.galdavan.accountcenter.network.model.request.common.WebUser;

public class Login {
    private WebUser webUser;
    private String cookieName;
    private String cookieValue;

    /**
     * The cookie is the device token saved when this device was registered (empty if none).
     */
    public Login(final String username, final String password, final String cookieName, final String cookieValue) {
        // Each Login makes its own WebUser, so replacing it later through setWebUser replaces the
        // username and password together.
        webUser = new WebUser();
        webUser.setUsername(username);
        webUser.setPassword(password);
        this.cookieName = cookieName;
        this.cookieValue = cookieValue;
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

    public String getCookieName() {
        return cookieName;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
