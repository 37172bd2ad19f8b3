package com.galdavan.accountcenter.ui;

/**
 * Bus event: the user left the sign-in screen without signing in.
 */
public class AuthenticationAborted {
}
