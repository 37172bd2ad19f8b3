package com.galdavan.accountcenter.configuration.ui.autoconfig;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationUpdatedResponse;
import com.galdavan.accountcenter.ui.view.interfaces.ConfigurableView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Keeps the configurable views that are attached to a window, and updates them when a new
 * configuration has been loaded.
 */
public class ConfigurableViewRegistry {

    @Inject protected Bus bus;

    private final Set<ConfigurableView> views = new LinkedHashSet<>();

    public ConfigurableViewRegistry() {
        Injector.inject(this);
        bus.register(this);
    }

    public void registerView(ConfigurableView view) {
        views.add(view);
    }

    public void unregisterView(ConfigurableView view) {
        views.remove(view);
    }

    @Subscribe
    public void onConfigurationUpdated(ConfigurationUpdatedResponse event) {
        // A copy, since an update may attach or detach views.
        for (ConfigurableView view : new ArrayList<>(views)) {
            view.updateView();
        }
    }
}
