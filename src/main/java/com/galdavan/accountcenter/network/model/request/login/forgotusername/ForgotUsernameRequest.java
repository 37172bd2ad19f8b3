/*
 * Both variants take a username or account number, an id type, an id value and a postal code, and
 * initialize returns the request itself.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

/**
 * Looks up the username of an account.
 */
public interface ForgotUsernameRequest extends NetworkRequest {
    /**
     * The OAuth variant calls toString on the id type, so it needs a type that is not null.
     */
    ForgotUsernameRequest initialize(String userNameOrAccountNumber, IdentificationType identificationType,
                                     String identificationValue, String postalCode);
}
