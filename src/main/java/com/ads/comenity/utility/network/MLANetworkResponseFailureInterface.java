package com.ads.comenity.utility.network;

import com.c.a.s;

/**
 * Callback used by MLANetworkResponseListener when a request fails.
 */
public interface MLANetworkResponseFailureInterface {
    void onFailure(s error);
}
