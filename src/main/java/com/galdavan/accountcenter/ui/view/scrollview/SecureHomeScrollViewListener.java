package com.galdavan.accountcenter.ui.view.scrollview;

/**
 * Told each time the secure home scroll view scrolls: new and old left/top positions.
 */
public interface SecureHomeScrollViewListener {
    void onScrollChanged(SecureHomeScrollView scrollView, int x, int y, int oldx, int oldy);
}
