/*
 * Serializable pair of an address and its bounce state, with setters plus chaining with methods
 * that return this instance.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

public class Email implements Serializable {
    private String email;
    /**
     * Kept as a raw String, so values other than the BAD and GOOD of BounceCode still load here.
     */
    private String bounceCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Email withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getBounceCode() {
        return bounceCode;
    }

    public void setBounceCode(String bounceCode) {
        this.bounceCode = bounceCode;
    }

    public Email withBounceCode(String bounceCode) {
        this.bounceCode = bounceCode;
        return this;
    }
}
