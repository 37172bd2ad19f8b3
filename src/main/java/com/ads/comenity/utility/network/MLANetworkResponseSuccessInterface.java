package com.ads.comenity.utility.network;

import org.json.JSONObject;

/**
 * Callback used by MLANetworkResponseListener when a JSON request succeeds.
 */
public interface MLANetworkResponseSuccessInterface {
    void onSuccess(JSONObject response);
}
