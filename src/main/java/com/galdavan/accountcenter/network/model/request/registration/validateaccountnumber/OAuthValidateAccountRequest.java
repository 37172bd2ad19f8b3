/*
 * OAuth form of account validation; its initialize builds exactly the same body as the
 * account-center form and returns this for chaining.
 */
package com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

public class OAuthValidateAccountRequest extends OAuthRequest<Request> implements ValidateAccountRequest {

    @Override
    public ValidateAccountRequest initialize(final String accountNumber, final IdentificationType identificationType,
                                             final String identificationValue, final String zipCode) {
        // A fresh body replaces any earlier one on each call.
        this.request = new Request(accountNumber, identificationType, identificationValue, zipCode);
        return this;
    }
}
