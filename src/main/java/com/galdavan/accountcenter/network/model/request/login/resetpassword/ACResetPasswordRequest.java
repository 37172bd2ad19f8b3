/*
 * Account Center reset-password request built on a mediation and a client name. Only the
 * credential overload of initialize sets a body, using the client name passed at construction. The
 * lookup overload returns the request with its body left as it was.
 */
package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACResetPasswordRequest extends AccountCenterRequest<Request> implements ResetPasswordRequest {

    public ACResetPasswordRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
        // Network errors are shown for this request, set once at construction.
        setShowsNetworkError(true);
    }

    @Override
    public ResetPasswordRequest initialize(final AccountLookupInfo accountLookupInfo, final String newPassword) {
        return this;
    }

    /**
     * The field clientName fills the account identifier.
     */
    @Override
    public ResetPasswordRequest initialize(final String username, final String newPassword,
                                           final String confirmPassword, final String resetPasswordToken) {
        this.request = new Request(clientName, username, newPassword, confirmPassword, resetPasswordToken);
        return this;
    }

}
