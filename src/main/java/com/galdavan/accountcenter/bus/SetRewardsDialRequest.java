package com.galdavan.accountcenter.bus;

/**
 * Asks the rewards dial to show (or not) its value.
 */
public class SetRewardsDialRequest {
    private final boolean showDial;

    public SetRewardsDialRequest(boolean showDial) {
        this.showDial = showDial;
    }

    public boolean isShowDial() {
        return showDial;
    }
}
