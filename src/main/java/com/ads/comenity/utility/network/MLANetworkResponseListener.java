package com.ads.comenity.utility.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Volley listener that hands a JSON response to a success callback and an error to a failure
 * callback. Each instance is built with one of the two and ignores the other outcome.
 */
public class MLANetworkResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    private MLANetworkResponseSuccessInterface mSuccessInterface;
    private MLANetworkResponseFailureInterface mFailureInterface;

    public MLANetworkResponseListener(MLANetworkResponseSuccessInterface successInterface) {
        mSuccessInterface = successInterface;
    }

    public MLANetworkResponseListener(MLANetworkResponseFailureInterface failureInterface) {
        mFailureInterface = failureInterface;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (mSuccessInterface != null) {
            mSuccessInterface.onSuccess(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (mFailureInterface != null) {
            mFailureInterface.onFailure(error);
        }
    }
}
