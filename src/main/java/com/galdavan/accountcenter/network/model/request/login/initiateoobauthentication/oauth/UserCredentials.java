/*
 * Holds a username and password pair that the constructor sets together and the setters can change
 * later; the class does no checking, so either value may be null or empty.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth;

public class UserCredentials {
    private String username;
    private String password;

    public UserCredentials(final String username, final String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
