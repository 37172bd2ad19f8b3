package com.galdavan.client.api;

import android.support.v4.app.FragmentActivity;

/**
 * Called when the plugin has finished and the host should take its screen back.
 */
public interface DismissalHandler {
    void handleDismissal(FragmentActivity activity);
}
