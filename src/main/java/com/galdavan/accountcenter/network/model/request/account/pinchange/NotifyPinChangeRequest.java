package com.galdavan.accountcenter.network.model.request.account.pinchange;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Tells the server that the PIN was changed.
 */
public interface NotifyPinChangeRequest extends NetworkRequest {
}
