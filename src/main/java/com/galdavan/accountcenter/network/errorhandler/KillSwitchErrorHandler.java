package com.galdavan.accountcenter.network.errorhandler;

import retrofit.ErrorHandler;

/**
 * Error handler of the Account Center clients, where a 401 means the kill switch is on.
 */
public interface KillSwitchErrorHandler extends ErrorHandler {
}
