package com.galdavan.accountcenter.ui;

/**
 * A screen that can go back to showing its loading indicator, e.g. when a reload starts.
 */
public interface LoadingFragmentPresenter {

    void setLoadingState();
}
