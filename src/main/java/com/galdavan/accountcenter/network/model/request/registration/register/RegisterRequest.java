/*
 * Declares the registration request contract, whose single initialize call supplies every field
 * the account-center and OAuth forms place in the register Request body.
 */
package com.galdavan.accountcenter.network.model.request.registration.register;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;

/**
 * Creates the online user of an account.
 */
public interface RegisterRequest extends NetworkRequest {
    /**
     * Implementations shown here build a new body on each call, so a second call replaces the
     * first one's data and does not merge with it.
     */
    RegisterRequest initialize(String deviceId, String division, String accountNumber, String zipCode, IdentificationType idType,
                               String idValue, String userName, String password, String email, String savedEmail, String emailStatus,
                               boolean skipMobilePhone, MobilePhone mobilePhone, MobilePhone savedMobilePhone);
}
