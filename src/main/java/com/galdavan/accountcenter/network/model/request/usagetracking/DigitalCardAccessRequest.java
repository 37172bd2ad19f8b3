package com.galdavan.accountcenter.network.model.request.usagetracking;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Records that the digital card was shown.
 */
public interface DigitalCardAccessRequest extends NetworkRequest {
}
