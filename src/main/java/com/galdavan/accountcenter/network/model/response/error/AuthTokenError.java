/*
 * Extends BaseServiceError with one slot holding an Exception, set and read through plain
 * accessors.
 */
package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

public class AuthTokenError extends BaseServiceError {
    /**
     * Null until set; the getter returns the stored exception object itself.
     */
    private Exception authTokenGeneralException;

    public Exception getAuthTokenGeneralException() {
        return authTokenGeneralException;
    }

    public void setAuthTokenGeneralException(Exception authTokenGeneralException) {
        this.authTokenGeneralException = authTokenGeneralException;
    }
}
