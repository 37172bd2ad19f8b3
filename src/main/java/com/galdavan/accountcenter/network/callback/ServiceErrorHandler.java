package com.galdavan.accountcenter.network.callback;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

/**
 * What to do with a digested service error.
 */
public abstract class ServiceErrorHandler {
    protected final BaseServiceError serviceError;

    public ServiceErrorHandler(final BaseServiceError serviceError) {
        this.serviceError = serviceError;
    }

    public abstract void handle();
}
