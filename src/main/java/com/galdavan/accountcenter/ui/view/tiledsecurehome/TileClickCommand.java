package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;

/**
 * What a secure home tile does when it is tapped.
 */
public interface TileClickCommand {
    void execute(ADSNACPlugin plugin, Bus bus);
}
