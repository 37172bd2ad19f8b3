package com.galdavan.accountcenter.ui.securehome;

import com.galdavan.accountcenter.ui.animation.SmallDeviceAnimation;

/**
 * The secure home screen as the container fragment sees it.
 */
public interface SecureHome {

    /**
     * The small-device avatar animation, or null when none was built.
     */
    SmallDeviceAnimation getSda();

    void showDigitalCard();
}
