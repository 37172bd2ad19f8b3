package com.galdavan.accountcenter.ui.view.interfaces;

/**
 * Told which web view navigation button was pressed.
 */
public interface WebViewNavigationPressed {
    void onWebViewNavigationPressed(WebViewNavButton button);
}
