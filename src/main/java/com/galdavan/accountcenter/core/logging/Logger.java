package com.galdavan.accountcenter.core.logging;

import retrofit.RestAdapter;

/**
 * The log the REST adapters write their request lines to.
 */
public interface Logger extends RestAdapter.Log {
}
