package com.galdavan.accountcenter.network.exception;

import retrofit.RetrofitError;

/**
 * Thrown in place of a RetrofitError by the client error handlers.
 */
public class UnauthorizedException extends RuntimeException {
    public UnauthorizedException(final RetrofitError cause) {
        super(cause);
    }
}
