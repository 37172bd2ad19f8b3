/*
 * Immutable holder that implements ADSShowConfig by returning the values given at construction.
 * The short constructor fills in defaults: loading layout id 0, embedded true, and an error
 * handler that never handles anything. The full constructor stores whatever it is given, nulls
 * included.
 */
package com.galdavan.client.api;

import android.support.v4.app.FragmentActivity;

public class ADSShowConfigBase implements ADSShowConfig {
    private final FragmentActivity activity;
    private final int viewId;
    private final DismissalHandler dismissalHandler;
    private final int customLoadingLayoutId;
    private final boolean isEmbedded;
    private final ADSErrorHandler errorHandler;

    public ADSShowConfigBase(FragmentActivity activity, int viewId, DismissalHandler dismissalHandler) {
        // Default options are layout id 0, embedded mode on, and a no-op error handler.
        this(activity, viewId, dismissalHandler, 0, true, new StubErrorHandler());
    }

    public ADSShowConfigBase(FragmentActivity activity, int viewId, DismissalHandler dismissalHandler, int customLoadingLayoutId, boolean isEmbedded, ADSErrorHandler errorHandler) {
        this.activity = activity;
        this.viewId = viewId;
        this.dismissalHandler = dismissalHandler;
        this.customLoadingLayoutId = customLoadingLayoutId;
        this.isEmbedded = isEmbedded;
        this.errorHandler = errorHandler;
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public int getViewId() {
        return viewId;
    }

    @Override
    public DismissalHandler getDismissalHandler() {
        return dismissalHandler;
    }

    @Override
    public int getCustomLoadingLayoutId() {
        return customLoadingLayoutId;
    }

    @Override
    public boolean isEmbedded() {
        return isEmbedded;
    }

    @Override
    public ADSErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Fallback handler for configs built with the short constructor.
     */
    private static class StubErrorHandler implements ADSErrorHandler {
        @Override
        public boolean handleError(String validator, String errorMessage) {
            // Returning false reports every error as unhandled.
            return false;
        }
    }
}
