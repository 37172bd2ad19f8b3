package com.galdavan.accountcenter.ui;

/**
 * Bus event: the user is authenticated. offline is true when the session was opened from the
 * stored data on the device, without the server.
 */
public class AuthenticationSuccess {

    private final boolean offline;

    public AuthenticationSuccess() {
        this(false);
    }

    public AuthenticationSuccess(boolean offline) {
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }
}
