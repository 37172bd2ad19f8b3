package com.galdavan.accountcenter.ui.register;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.response.login.RegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.registration.RegisterResponse;

/**
 * Registers a new online user and then registers this device for it, in the Account Center or
 * the OAuth way. Results go to the callback given to setup until close is called.
 */
public interface RegistrationStrategy {

    void setup(Callback callback);

    void close();

    void register(String division, String accountNumber, String zipCode, IdentificationType idType, String idValue,
                  String userName, String password, String email, String savedEmail, String emailStatus,
                  boolean skipMobilePhone, MobilePhone mobilePhone, MobilePhone savedMobilePhone);

    interface Callback {
        /** The user was created; the device registration follows. */
        void registered(RegisterResponse response);

        /** The device was registered for the new user. */
        void success(RegisterComputerResponse response);

        void failure(BaseServiceError error);
    }
}
