/*
 * OAuth reset-password request offering both body shapes of the reset Request: an account lookup
 * with a new password, or a username, new password, confirmation and reset token.
 */
package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

public class OAuthResetPasswordRequest extends OAuthRequest<Request> implements ResetPasswordRequest {

    @Override
    public ResetPasswordRequest initialize(final AccountLookupInfo accountLookupInfo, final String newPassword) {
        // In the lookup shape, no account identifier or login goes into the body.
        this.request = new Request(accountLookupInfo, newPassword);
        return this;
    }

    /**
     * The null first argument leaves the identifier's client name unset.
     */
    @Override
    public ResetPasswordRequest initialize(final String username, final String newPassword,
                                           final String confirmPassword, final String resetPasswordToken) {
        this.request = new Request(null, username, newPassword, confirmPassword, resetPasswordToken);
        return this;
    }

}
