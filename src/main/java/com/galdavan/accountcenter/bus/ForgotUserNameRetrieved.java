package com.galdavan.accountcenter.bus;

/**
 * Carries the username recovered by the forgot-username flow.
 */
public class ForgotUserNameRetrieved {
    private final String userNameRetrieved;

    public ForgotUserNameRetrieved(String userNameRetrieved) {
        this.userNameRetrieved = userNameRetrieved;
    }

    public String getUserNameRetrieved() {
        return userNameRetrieved;
    }
}
