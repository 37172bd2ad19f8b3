/*
 * Serializable holder of a username and a reset-password token string, both stored and returned as
 * given with no checks.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

public class WebUser implements Serializable {
    private String username;
    /**
     * A plain non-transient field, so Java serialization writes it out along with the object.
     */
    private String resetPasswordToken;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getResetPasswordToken() {
        return resetPasswordToken;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
    }
}
