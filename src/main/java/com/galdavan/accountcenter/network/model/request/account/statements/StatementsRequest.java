package com.galdavan.accountcenter.network.model.request.account.statements;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Lists the statements of the signed-in account.
 */
public interface StatementsRequest extends NetworkRequest {
    void setShowsNetworkError(boolean showNetworkError);
}
