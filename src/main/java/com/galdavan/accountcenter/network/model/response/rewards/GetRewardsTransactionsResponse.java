/*
 * Wraps the rewards transactions reply, whose body carries MosaicRewards, under one response
 * field.
 */
package com.galdavan.accountcenter.network.model.response.rewards;

import com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction.Response;

public class GetRewardsTransactionsResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
