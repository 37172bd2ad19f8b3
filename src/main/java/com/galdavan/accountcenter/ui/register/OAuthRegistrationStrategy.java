/*
 * Runs registration as three bus requests: register, then sign-in, then device registration under
 * the app id. The user name and password kept by register are reused for the sign-in after
 * RegisterResponse. The signingIn flag limits the login handlers to the one sign-in this object
 * started. As with the other strategy, setup must come before register, and close unregisters
 * every handler.
 */
package com.galdavan.accountcenter.ui.register;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.request.common.RegisterComputerOption;
import com.galdavan.accountcenter.network.model.request.login.login.LoginRequest;
import com.galdavan.accountcenter.network.model.request.login.registercomputer.RegisterComputerRequest;
import com.galdavan.accountcenter.network.model.request.registration.register.RegisterRequest;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.network.model.response.error.RegisterComputerError;
import com.galdavan.accountcenter.network.model.response.error.RegisterFailure;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;
import com.galdavan.accountcenter.network.model.response.login.RegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.registration.RegisterResponse;

/**
 * OAuth registration: the user is created, signs in for its tokens (calls carry the access token,
 * and PIN sign-in keeps the refresh token), and the device is then registered under its device id
 * (the app id), as the OAuth register-device call expects.
 */
public class OAuthRegistrationStrategy implements RegistrationStrategy {

    private final Bus bus;
    private final RequestFactory factory;
    private final String appId;
    private Callback callback;
    /**
     * Kept from register so the sign-in after registration can use the same credentials.
     */
    private String userName;
    private String password;
    /**
     * Set only when this object posts its LoginRequest, and cleared by the first login response or
     * error. Without it, any LoginDTO on the bus while registered would start a device
     * registration.
     */
    private boolean signingIn;

    public OAuthRegistrationStrategy(Bus bus, RequestFactory factory, String appId) {
        this.bus = bus;
        this.factory = factory;
        this.appId = appId;
    }

    @Override
    public void setup(Callback callback) {
        this.callback = callback;
        // Handlers receive nothing until this registration, so setup must come before register.
        bus.register(this);
    }

    @Override
    public void close() {
        bus.unregister(this);
        // Unregisters first, so no handler can reach the null callback after close.
        callback = null;
    }

    @Override
    public void register(String division, String accountNumber, String zipCode, IdentificationType idType, String idValue,
                         String userName, String password, String email, String savedEmail, String emailStatus,
                         boolean skipMobilePhone, MobilePhone mobilePhone, MobilePhone savedMobilePhone) {
        this.userName = userName;
        this.password = password;
        RegisterRequest request = factory.create(RegisterRequest.class).initialize(appId, division, accountNumber, zipCode,
                idType, idValue, userName, password, email, savedEmail, emailStatus, skipMobilePhone, mobilePhone,
                savedMobilePhone);
        bus.post(request);
    }

    @Subscribe
    public void onRegistered(RegisterResponse response) {
        // The callback stores the new user first; the user then signs in on this device.
        callback.registered(response);
        signingIn = true;
        // The flag is set before posting, so a response delivered during the post is still
        // recognised as this flow's.
        bus.post(factory.create(LoginRequest.class).initialize(userName, password, appId));
    }

    @Subscribe
    public void onSignedIn(LoginDTO response) {
        // Only the first login response after this object's own sign-in continues the flow. Later
        // ones are ignored because the flag is cleared.
        if (signingIn) {
            signingIn = false;
            // The device is registered under appId, not under a session id from the register
            // response.
            bus.post(factory.create(RegisterComputerRequest.class)
                    .initialize(appId, RegisterComputerOption.YES));
        }
    }

    @Subscribe
    public void onSignInError(LoginError error) {
        // Sign-in errors from logins this object did not start are ignored.
        if (signingIn) {
            signingIn = false;
            callback.failure(error);
        }
    }

    @Subscribe
    public void onComputerRegistered(RegisterComputerResponse response) {
        // Success is reported only after the device registration returns.
        callback.success(response);
    }

    @Subscribe
    public void onRegisterFailure(RegisterFailure error) {
        // A failed register call ends the flow before any sign-in is attempted.
        callback.failure(error);
    }

    @Subscribe
    public void onRegisterComputerError(RegisterComputerError error) {
        // A device registration error is reported through the same failure callback as the other
        // errors.
        callback.failure(error);
    }
}
