package com.galdavan.accountcenter.network.model.request.account.transactions;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Fetches the transactions of the signed-in account.
 */
public interface TransactionsRequest extends NetworkRequest {
}
