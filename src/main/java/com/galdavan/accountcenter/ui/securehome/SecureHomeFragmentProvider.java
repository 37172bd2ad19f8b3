/*
 * Picks which secure-home screen to build from the plugin's content configuration: the tiled
 * variant when SSO secure home is enabled, otherwise the standard fragment.
 */
package com.galdavan.accountcenter.ui.securehome;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;

import javax.inject.Inject;

public class SecureHomeFragmentProvider {

    @Inject
    protected ADSNACPlugin plugin;

    public SecureHomeFragmentProvider() {
        Injector.inject(this);
    }

    /**
     * showDigitalCard is passed through only on the standard path, because the tiled fragment
     * takes just animate.
     */
    public SecureHomeBase get(Boolean showDigitalCard, boolean animate) {
        if (plugin.getContentConfiguration().isUseSSOSecureHome()) {
            return TiledSecureHomeFragment.newInstance(animate);
        } else {
            return SecureHomeFragment.newInstance(showDigitalCard, animate);
        }
    }
}
