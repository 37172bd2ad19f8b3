package com.galdavan.accountcenter.settings;

/**
 * A setting the user can change from the settings screen.
 */
public interface UserSetting {

    /**
     * Whether the setting is offered to the current user.
     */
    boolean isEnabled();

    /**
     * Opens the screens that change the setting.
     */
    void startWorkFlow();
}
