/*
 * Callback for the rewards transactions call. On success, it reads the raw HTTP body a second time
 * with Gson to pull out the nested mosaicRewards map, stores that map on the parsed response, and
 * then posts the response on the bus. On failure, it posts a new GetRewardsTransactionsError with
 * nothing attached.
 */
package com.galdavan.accountcenter.network.services;

import com.google.gson.Gson;
import retrofit.RetrofitError;

import android.util.Log;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsTransactionsError;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction.Response;
import com.galdavan.accountcenter.utility.Utility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RewardsTransactionsCallback extends TypedErrorHandlingCallback<GetRewardsTransactionsResponse> {
    private static final String TAG = "RewardsService";

    /**
     * Constructor for the callback.
     * 
     * @param request
     * @param errorClass
     */
    public RewardsTransactionsCallback(NetworkRequest request, Class<? extends GetRewardsTransactionsError> errorClass) {
        super(request, errorClass);
    }

    /**
     * Set up the mosaicRewardsMap from the raw response body.
     * @param response
     * @param clientResponse
     */
    private void setUpMaps(Response response, retrofit.client.Response clientResponse) {

        // If reading the body throws, the IOException is logged and no map is set.
        String json = "";
        Gson gson = new Gson();

        try {
            json = Utility.fromStream(clientResponse.getBody().in());
        } catch (IOException e) {
            Log.e(TAG, "Error setUpMaps, IOException: " + e.getMessage(), e);
            return;
        }

        // The body is parsed into a plain HashMap, and the nested map is taken from the key
        // response and then the key mosaicRewards. For example, a body of
        // {"response":{"mosaicRewards":{...}}} yields the inner {...} object.
        Map<String, Map<String, Map<String, TreeMap<Integer, String>>>> respMap = gson.fromJson(json, HashMap.class);
        Map<String, TreeMap<Integer, String>> mosaicRewardsMap = respMap.get("response").get("mosaicRewards");
        response.setMosaicRewardsMap(mosaicRewardsMap);

    }
    
    @Override
    public void failure(RetrofitError error) {
        bus.post(new GetRewardsTransactionsError());
    }
    
    @Override
    public void success(GetRewardsTransactionsResponse getRewardsTransactionResponse, retrofit.client.Response response) {
        // setUpMaps runs before posting, so subscribers receive the response with its mosaic
        // rewards map already set. If the body cannot be read, the response is still posted, just
        // without that map.
        setUpMaps(getRewardsTransactionResponse.getResponse(), response);
        bus.post(getRewardsTransactionResponse);
    }
}
