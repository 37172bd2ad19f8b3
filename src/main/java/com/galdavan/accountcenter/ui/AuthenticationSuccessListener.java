package com.galdavan.accountcenter.ui;

/**
 * Told when a sign-in has completed and the user may enter the secured screens.
 */
public interface AuthenticationSuccessListener {

    void onAuthenticationSuccess(AuthenticationSuccess authenticationSuccess);
}
