/*
 * Builds the registration request for the OAuth path. It differs from the account-center form only
 * in having a no-argument constructor and in leaving the client name of the body null.
 */
package com.galdavan.accountcenter.network.model.request.registration.register;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;

public class OAuthRegisterRequest extends OAuthRequest<Request> implements RegisterRequest {

    public OAuthRegisterRequest() {
        // Network error display is enabled here, as in the account-center form.
        setShowsNetworkError(true);
    }

    @Override
    public RegisterRequest initialize(final String deviceId, final String division, final String accountNumber, final String zipCode,
                                      final IdentificationType idType, final String idValue, final String userName,
                                      final String password, final String email, final String savedEmail, final String emailStatus,
                                      final boolean skipMobilePhone, final MobilePhone mobilePhone,
                                      final MobilePhone savedMobilePhone) {
        // The client name slot is null because this form gets no client name. Each other argument
        // goes into the register Request in the same order as in the account-center form.
        this.request = new Request(null, deviceId, division, accountNumber, zipCode, idType, idValue, userName, password, email,
                savedEmail, emailStatus, skipMobilePhone, mobilePhone, savedMobilePhone);
        return this;
    }
}
