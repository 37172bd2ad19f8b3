/*
 * Holds the ClientReturnHeader that response bodies share; subclasses add their own fields beside
 * it.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

/**
 * Base of every response body.
 */
public class BaseResponse implements Serializable {
    private ClientReturnHeader clientReturnHeader;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    /**
     * Mutates this object and returns it for chaining; the declared return type is BaseResponse,
     * so a subclass's own methods need a cast after this call.
     */
    public BaseResponse withClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
        return this;
    }
}
