package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

/**
 * The error of a failed session extension.
 */
public class ExtendSessionError extends BaseServiceError {
}
