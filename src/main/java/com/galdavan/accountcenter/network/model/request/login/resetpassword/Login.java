/*
 * Password-reset body part: the username and new password go into a new WebUser, while the
 * confirmation password and the reset token sit beside it as separate fields.
 */
package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.galdavan.accountcenter.network.model.request.common.WebUser;

public class Login {
    private WebUser webUser;
    private String confirmPassword;
    private String resetPasswordToken;

    public Login(final String username, final String newPassword, final String confirmPassword, final String resetPasswordToken) {
        webUser = new WebUser();
        webUser.setUsername(username);
        // The new password fills the WebUser password slot; nothing here compares it with
        // confirmPassword, so both values are kept even when they differ.
        webUser.setPassword(newPassword);
        this.confirmPassword = confirmPassword;
        this.resetPasswordToken = resetPasswordToken;
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getResetPasswordToken() {
        return resetPasswordToken;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
    }
}
