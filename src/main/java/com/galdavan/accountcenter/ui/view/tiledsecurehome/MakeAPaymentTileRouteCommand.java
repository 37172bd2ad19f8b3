/*
 * Tile click command for the payments tile that only routes when there is something to pay. When
 * the unbilled balance across all plans is zero or below, it shows a one-button alert instead.
 * Otherwise it hands off to a DefaultTileRouteCommand for the same destination.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.utility.Utility;

public class MakeAPaymentTileRouteCommand implements TileClickCommand {
    private WorkflowRegistry destination;

    public MakeAPaymentTileRouteCommand(WorkflowRegistry destination) {
        this.destination = destination;
    }

    @Override
    public void execute(ADSNACPlugin plugin, Bus bus) {
        // Example: a balance of 0 or -12.50 shows the alert, while 0.01 routes to the payment
        // workflow.
        if (plugin.getUser().getAccount().getAccountHistoryData().getUnbilledData().getBalanceAllPlans() <= 0) {
            // The title and button text come from the raw content map, while the message comes
            // from the typed content configuration; the final null is the alert's button callback.
            Utility.alertOneButtonTitle(plugin.getFragmentController().getActivity(), (String) plugin.getContentConfigurationMap().get("makeAPaymentZeroBalanceErrorTitle"),
                    plugin.getContentConfiguration().getMakeAPaymentZeroBalanceErrorMsg(), (String) plugin.getContentConfigurationMap().get("makeAPaymentZeroBalanceErrorButtonText"),
                    null);
        } else {
            new DefaultTileRouteCommand(destination).execute(plugin, bus);
        }
    }
}
