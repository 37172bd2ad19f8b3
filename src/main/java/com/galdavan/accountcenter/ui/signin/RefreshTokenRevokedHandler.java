package com.galdavan.accountcenter.ui.signin;

/**
 * Bus event posted once the user has acknowledged that the stored PIN refresh token was revoked.
 * The sign-in screen answers it by switching to the user name and password pane.
 */
public class RefreshTokenRevokedHandler {
}
