/*
 * Values a caller supplies for presenting a feature: host activity, container view, handlers and
 * display options.
 */
package com.galdavan.client.api;

import android.support.v4.app.FragmentActivity;

public interface ADSShowConfig {
    FragmentActivity getActivity();
    int getViewId();
    DismissalHandler getDismissalHandler();
    int getCustomLoadingLayoutId();
    boolean isEmbedded();
    ADSErrorHandler getErrorHandler();
}
