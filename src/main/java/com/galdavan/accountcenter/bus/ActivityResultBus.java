/*
 * Holds the three onActivityResult arguments unchanged so that they can travel on the bus, often
 * wrapped in GlobalActivityResult.
 */
package com.galdavan.accountcenter.bus;

import android.content.Intent;

/**
 * An activity result, posted so that the plugin's views can receive it.
 */
public class ActivityResultBus {
    private final int requestCode;
    private final int resultCode;
    /**
     * This may be null, since Android passes a null result intent when the activity returned none.
     */
    private final Intent data;

    public ActivityResultBus(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
