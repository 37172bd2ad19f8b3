package com.galdavan.accountcenter.utility;

import java.util.EnumSet;
import java.util.Set;

/**
 * Remembers which one-time alerts have been shown while the plugin runs.
 */
public class AlertsManager {
    private final Set<AlertTypes> shownAlerts = EnumSet.noneOf(AlertTypes.class);

    public boolean isAlertAlreadyShown(AlertTypes alertType) {
        return shownAlerts.contains(alertType);
    }

    public void setAlertAsShown(AlertTypes alertType) {
        shownAlerts.add(alertType);
    }
}
