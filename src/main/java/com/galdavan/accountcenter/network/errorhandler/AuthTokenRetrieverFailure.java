package com.galdavan.accountcenter.network.errorhandler;

/**
 * Bus event: getting an auth token for linking failed.
 */
public class AuthTokenRetrieverFailure {
}
