package com.galdavan.accountcenter.network.errorhandler;

/**
 * Bus event posted for every failed call, carrying the digested error.
 */
public class NetworkErrorResponse {
    private final BaseServiceError serviceError;

    public NetworkErrorResponse(final BaseServiceError serviceError) {
        this.serviceError = serviceError;
    }

    public BaseServiceError getServiceError() {
        return serviceError;
    }
}
