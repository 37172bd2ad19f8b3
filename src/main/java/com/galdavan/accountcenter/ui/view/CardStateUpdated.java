package com.galdavan.accountcenter.ui.view;

/**
 * Bus event: the digital card starts turning to its back (true) or front (false).
 */
public class CardStateUpdated {

    private boolean showingBack;

    public boolean isShowingBack() {
        return showingBack;
    }

    public void setShowingBack(boolean showingBack) {
        this.showingBack = showingBack;
    }
}
