package com.galdavan.accountcenter.ui.view.scrollview;

/**
 * Told when a scroll view has come to rest.
 */
public interface OnScrollStoppedListener {
    void onScrollStopped();
}
