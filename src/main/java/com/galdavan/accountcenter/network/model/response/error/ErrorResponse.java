/*
 * Outer wrapper of an error body; the return header sits one level down and is reached by
 * getResponse().getClientReturnHeader().
 */
package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

/**
 * Error body: {"response":{"clientReturnHeader":{...}}}.
 */
public class ErrorResponse {
    /**
     * Null until set, so check it before reaching for the header.
     */
    private BaseResponse response;

    public BaseResponse getResponse() {
        return response;
    }

    public void setResponse(BaseResponse response) {
        this.response = response;
    }
}
