package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

/**
 * Asks the global listener to handle a service error nobody else handled.
 */
public class HandleErrorRequest {
    private final BaseServiceError serviceError;

    public HandleErrorRequest(BaseServiceError serviceError) {
        this.serviceError = serviceError;
    }

    public BaseServiceError getServiceError() {
        return serviceError;
    }
}
