package com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

/**
 * Finds the account to register by number, government id and zip code.
 */
public interface ValidateAccountRequest extends NetworkRequest {
    ValidateAccountRequest initialize(String accountNumber, IdentificationType identificationType, String identificationValue, String zipCode);
}
