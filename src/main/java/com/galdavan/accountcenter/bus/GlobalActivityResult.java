package com.galdavan.accountcenter.bus;

/**
 * Re-posts an activity result to the plugin's views.
 */
public class GlobalActivityResult {
    private final ActivityResultBus activityResultBus;

    public GlobalActivityResult(ActivityResultBus activityResultBus) {
        this.activityResultBus = activityResultBus;
    }

    public ActivityResultBus getActivityResultBus() {
        return activityResultBus;
    }
}
