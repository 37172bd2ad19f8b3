package com.galdavan.accountcenter.ui.payments.animation;

/**
 * Implemented by screens that host payment step views, so a transition can hide every step view
 * before it shows the first one.
 */
public interface HideAllViewsListener {

    void hideAllViews();
}
