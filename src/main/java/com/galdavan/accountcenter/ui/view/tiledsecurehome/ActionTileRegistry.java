/*
 * Describes each action tile on the tiled secure home as one enum constant. Each constant carries
 * a configuration name, a destination workflow, a fallback title, a fallback icon and the command
 * run on tap. ActionTileView looks a constant up by its name and reads these values to fill and
 * wire a tile.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.WorkflowRegistry;

public enum ActionTileRegistry {

    TRANSACTION_HISTORY("transactionHistory", WorkflowRegistry.TRANSACTION_HISTORY, "Transactions", R.drawable.transactions_icon,
            new DefaultTileRouteCommand(WorkflowRegistry.TRANSACTION_HISTORY)),
    /**
     * The only constant that uses MakeAPaymentTileRouteCommand, which checks the balance before
     * routing; every other constant routes straight to its destination with
     * DefaultTileRouteCommand.
     */
    PAYMENTS("payments", WorkflowRegistry.MAKE_A_PAYMENT, "Payments", R.drawable.payment_icon, new MakeAPaymentTileRouteCommand(WorkflowRegistry.MAKE_A_PAYMENT)),
    CREDIT_SUMMARY("creditSummary", WorkflowRegistry.CREDIT_SUMMARY, "Credit Summary", R.drawable.credit_summary_icon,
            new DefaultTileRouteCommand(WorkflowRegistry.CREDIT_SUMMARY)),
    REWARDS("rewardsOverview", WorkflowRegistry.REWARDS_OVERVIEW, "Rewards", R.drawable.rewards_icon,
            new DefaultTileRouteCommand(WorkflowRegistry.REWARDS_OVERVIEW)),
    /**
     * Shares rewards_icon with REWARDS, so the two tiles differ only by title unless configuration
     * supplies an icon.
     */
    REWARDS_CERTIFICATES("rewardsCertificates", WorkflowRegistry.REWARDS_CERTIFICATE, "Rewards Certificates", R.drawable.rewards_icon,
            new DefaultTileRouteCommand(WorkflowRegistry.REWARDS_CERTIFICATE)),
    PAYMENT_OVERVIEW("paymentOverview", WorkflowRegistry.PAYMENT_OVERVIEW, "Payment Overview", R.drawable.payment_icon,
            new DefaultTileRouteCommand(WorkflowRegistry.PAYMENT_OVERVIEW)),
    SETTINGS("settings", WorkflowRegistry.SETTINGS, "Settings", R.drawable.settings_icon,
            new DefaultTileRouteCommand(WorkflowRegistry.SETTINGS));

    /**
     * Matched with a case-sensitive equals in ActionTileView.getActionTileRegistry, and also used
     * as the prefix of that tile's configuration keys, so it must match the configured tile names
     * exactly.
     */
    private String tileName;
    private String defaultTitle;
    private int defaultIcon;
    private WorkflowRegistry destination;
    private TileClickCommand tileClickCommand;

    private ActionTileRegistry(String tileName, WorkflowRegistry destination, String defaultTitle, int defaultIcon, TileClickCommand tileClickCommand) {
        this.tileName = tileName;
        this.defaultTitle = defaultTitle;
        this.defaultIcon = defaultIcon;
        this.destination = destination;
        this.tileClickCommand = tileClickCommand;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public WorkflowRegistry getDestination() {
        return destination;
    }

    public TileClickCommand getTileClickCommand() {
        return tileClickCommand;
    }

    public String getTileName() {
        return tileName;
    }
}
