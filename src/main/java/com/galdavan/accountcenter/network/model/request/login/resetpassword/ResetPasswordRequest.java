package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

/**
 * Builds the reset body either from an account lookup plus a new password, or from credentials
 * plus the confirmation and the reset token.
 */
public interface ResetPasswordRequest extends NetworkRequest {

    ResetPasswordRequest initialize(AccountLookupInfo accountLookupInfo, String newPassword);
    ResetPasswordRequest initialize(String username, String newPassword, final String confirmPassword,
                                    final String resetPasswordToken);
}
