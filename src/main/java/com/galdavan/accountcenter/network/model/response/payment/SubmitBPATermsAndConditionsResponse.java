/*
 * Wraps the terms-and-conditions reply under one response field typed as plain BaseResponse, so
 * only the shared fields are read.
 */
package com.galdavan.accountcenter.network.model.response.payment;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class SubmitBPATermsAndConditionsResponse {
    private BaseResponse response;

    public BaseResponse getResponse() {
        return response;
    }

    public void setResponse(BaseResponse response) {
        this.response = response;
    }
}
