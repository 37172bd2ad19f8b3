/*
 * Tile click command that asks for navigation by posting a RouteChangeRequest for its fixed
 * destination on the bus. It uses a horizontal slide transition.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;

public class DefaultTileRouteCommand implements TileClickCommand {
    private WorkflowRegistry destination;

    public DefaultTileRouteCommand(WorkflowRegistry destination) {
        this.destination = destination;
    }

    @Override
    public void execute(ADSNACPlugin plugin, Bus bus) {
        bus.post(new RouteChangeRequest(destination, TransitionType.SLIDE_HORIZONTAL));
    }
}
