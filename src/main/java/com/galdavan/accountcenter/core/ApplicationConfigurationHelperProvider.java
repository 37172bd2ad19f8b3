package com.galdavan.accountcenter.core;

import com.galdavan.accountcenter.ApplicationConfigurationHelper;
import com.galdavan.accountcenter.ui.ContainerFragment;

/**
 * Holds the one ApplicationConfigurationHelper of the plugin. A new presentation reuses a live
 * helper with a new container instead of registering a second one on the bus.
 */
public class ApplicationConfigurationHelperProvider {
    private static ApplicationConfigurationHelper helper;

    private ApplicationConfigurationHelperProvider() {
    }

    /**
     * @param customLoadingLayoutId the host's loading layout, or 0 for the default one
     */
    public static ApplicationConfigurationHelper getInstance(int customLoadingLayoutId) {
        if (helper == null) {
            helper = new ApplicationConfigurationHelper(customLoadingLayoutId, new ContainerFragment.ContainerFragmentProvider());
        } else {
            helper.customLoadingLayoutId = customLoadingLayoutId;
            helper.initialize(new ContainerFragment.ContainerFragmentProvider());
        }
        return helper;
    }

    public static void destroy() {
        if (helper != null) {
            helper.destroy();
            helper = null;
        }
    }
}
