package com.galdavan.accountcenter.bus;

/**
 * Asks the plugin to raise the screen brightness (to show a barcode) or to restore it.
 */
public class SetBrightnessRequest {
    public final boolean shouldIncrease;

    public SetBrightnessRequest(boolean shouldIncrease) {
        this.shouldIncrease = shouldIncrease;
    }
}
