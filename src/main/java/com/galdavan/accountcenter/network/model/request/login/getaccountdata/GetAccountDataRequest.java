package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Fetches the full account of the signed-in user.
 */
public interface GetAccountDataRequest extends NetworkRequest {
}
