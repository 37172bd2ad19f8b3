package com.galdavan.accountcenter.network.exception;

import retrofit.RetrofitError;

/**
 * Thrown in place of a RetrofitError by the client error handlers.
 */
public class KillSwitchException extends RuntimeException {
    public KillSwitchException(final RetrofitError cause) {
        super(cause);
    }
}
