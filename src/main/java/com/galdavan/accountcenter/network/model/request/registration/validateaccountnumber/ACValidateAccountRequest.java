/*
 * Builds the account validation request for the account-center path. The constructor forwards the
 * mediation and client name. initialize then stores a validate Request holding the account number,
 * id type, id value and zip code, and returns this.
 */
package com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACValidateAccountRequest extends AccountCenterRequest<Request> implements ValidateAccountRequest {

    public ACValidateAccountRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }

    @Override
    public ValidateAccountRequest initialize(final String accountNumber, final IdentificationType identificationType,
                                             final String identificationValue, final String zipCode) {
        // The body carries no client name; unlike registration, account validation passes only the
        // four lookup values.
        this.request = new Request(accountNumber, identificationType, identificationValue, zipCode);
        return this;
    }
}
