package com.galdavan.accountcenter.configuration.ui.autoconfig;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ConfigurationManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Resolves a view's configuration keys against the loaded configuration (content, style and
 * functional values merged by ConfigurationManager).
 */
public class ViewConfigurator {

    @Inject protected ConfigurationManager configurationManager;

    public ViewConfigurator() {
        Injector.inject(this);
    }

    /**
     * @return the configured value of each styleable index; indexes whose key is unset or has no
     * value in the configuration are left out
     */
    public Map<Integer, String> getConfiguration(ViewConfiguration viewConfiguration) {
        Map<Integer, String> configuration = new HashMap<>();
        for (Map.Entry<Integer, String> entry : viewConfiguration.getAttributeKeys().entrySet()) {
            if (entry.getValue() != null) {
                String value = configurationManager.getValue(entry.getValue());
                if (value != null) {
                    configuration.put(entry.getKey(), value);
                }
            }
        }
        return configuration;
    }
}
