package com.galdavan.accountcenter.ui.view;

/**
 * Told by UsernamePasswordView whether both fields now hold a value.
 */
public interface UsernamePasswordValidationListener {
    void onValidate(boolean valid);
}
