package com.galdavan.accountcenter.network.model.request;

/**
 * A request object posted on the bus and handled by a service.
 */
public interface NetworkRequest {
    /**
     * Whether a failure with no HTTP response shows the network error view.
     */
    boolean showsNetworkError();
}
