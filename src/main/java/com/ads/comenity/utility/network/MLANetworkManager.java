package com.ads.comenity.utility.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Singleton holding one lazily created request queue. The Context given to the first getInstance
 * call is the only one it ever keeps.
 */
public class MLANetworkManager {

    public static final String TAG = MLANetworkManager.class.getSimpleName();

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private static MLANetworkManager mInstance;
    private static Context mContext;

    private MLANetworkManager() {

    }

    /**
     * Gets singleton instance of MLANetworkManager class
     */
    public static synchronized MLANetworkManager getInstance(Context context) {

        // Only the first caller's context is stored. Later calls return the existing instance and
        // ignore the context they pass in.
        if (mInstance == null) {
            mContext = context;
            mInstance = new MLANetworkManager();
        }

        return mInstance;
    }

    /**
     * Adds request to the request queue with default tag.
     * Default tag is MLANetworkManager.TAG
     */
    public <T> void addToRequestQueue(Request<T> networkRequest) {
        networkRequest.setTag((Object) TAG);
        getNetworkRequestQueue().add(networkRequest);
    }

    /**
     * Adds request to the request queue with specified tag
     */
    public <T> void addToRequestQueue(Request<T> networkRequest, String tag) {
        // A null or empty tag falls back to TAG, so every request added here carries a non-empty
        // tag.
        networkRequest.setTag(TextUtils.isEmpty(tag) ? (Object) TAG : (Object) tag);
        getNetworkRequestQueue().add(networkRequest);
    }

    /**
     * Get the default request queue of the volley network
     */
    public RequestQueue getNetworkRequestQueue() {
        // The queue is built on first use from the context stored by getInstance.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }

        return mRequestQueue;
    }

}
