/*
 * Wraps the rewards certificate reply, whose body carries MosaicRewards, under one response field.
 */
package com.galdavan.accountcenter.network.model.response.rewards;

import com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response;

public class GetRewardsCertificateResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
