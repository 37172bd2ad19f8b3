/*
 * Declares the callback that receives a Volley error when a network request fails.
 */
package com.ads.comenity.utility.network;

import com.android.volley.VolleyError;

public interface MLANetworkResponseFailureInterface {
    void onFailure(VolleyError error);
}
