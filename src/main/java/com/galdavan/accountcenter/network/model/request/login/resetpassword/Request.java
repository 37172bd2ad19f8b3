/*
 * Reset-password JSON body whose constructor picks one of two shapes. One is lookup info plus a
 * top-level new password. The other is an account identifier plus a Login holding the username,
 * new password, confirmation and reset token. Fields the chosen shape does not use stay null, and
 * Gson's default omits null fields, so only the chosen shape's fields appear.
 */
package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.WebUser;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

public class Request extends BaseRequest {

    @Expose
    private WebUser webUser;
    @Expose
    private AccountLookupInfo accountLookupInfo;
    @Expose
    private String newPassword;
    @Expose
    private AccountIdentifier accountIdentifier;
    @Expose
    private Login login;

    /**
     * In the lookup shape, accountIdentifier, login and webUser stay null.
     */
    public Request(final AccountLookupInfo accountLookupInfo, final String newPassword) {
        super();
        this.accountLookupInfo = accountLookupInfo;
        this.newPassword = newPassword;
    }

    /**
     * Credential shape: username, new password, its confirmation and the reset token. webUser,
     * accountLookupInfo and newPassword stay null.
     */
    public Request(final String clientName, final String username, final String newPassword,
                   final String confirmPassword, final String resetPasswordToken) {
        super();
        this.accountIdentifier = new AccountIdentifier();
        // ACResetPasswordRequest passes its client name here, while OAuthResetPasswordRequest
        // passes null.
        this.accountIdentifier.setClientName(clientName);
        // In this shape the new password travels inside login, not in the top-level newPassword
        // field.
        this.login = new Login(username, newPassword, confirmPassword, resetPasswordToken);
    }

    public AccountLookupInfo getAccountLookupInfo() {
        return accountLookupInfo;
    }

    public Login getLogin() {
        return login;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setAccountLookupInfo(final AccountLookupInfo accountLookupInfo) {
        this.accountLookupInfo = accountLookupInfo;
    }

    public void setLogin(final Login login) {
        this.login = login;
    }

    public void setNewPassword(final String newPassword) {
        this.newPassword = newPassword;
    }

}
