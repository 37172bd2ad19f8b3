package com.galdavan.accountcenter.configuration.settings;

import com.google.gson.annotations.Expose;

/**
 * The session id the account services issue at sign-in. It is sent back as the Cookie header, so
 * toString gives the cookie form.
 */
public class JSessionCookie {
    @Expose private String jSessionId;

    public JSessionCookie(String jSessionId) {
        this.jSessionId = jSessionId;
    }

    public String getjSessionId() {
        return jSessionId;
    }

    @Override
    public String toString() {
        return "JSESSIONID=" + jSessionId;
    }
}
