/*
 * Looks up a key in the plugin's content, then functional, then style map, and wraps the first
 * non-null value in a Transform, which can be read as text or as a boolean. has reports whether
 * any of the three maps holds the key.
 */
package com.galdavan.accountcenter.configuration.model;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class ConfigMapper {

    private final ADSNACPlugin plugin;

    @Inject
    public ConfigMapper(ADSNACPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Content wins here, which differs from ConfigurationManager, where functional overrides
     * content.
     */
    public Transform get(String key) {
        String value;
        value = plugin.getContentConfigurationMap().get(key);
        if (value == null) {
            value = plugin.getFunctionalConfigurationMap().get(key);
        }
        if (value == null) {
            value = plugin.getStyleConfigurationMap().get(key);
        }
        return new Transform(value);
    }

    public boolean has(String key) {
        return get(key).hasValue();
    }

    public static class Transform {

        private final String value;

        public Transform(String value) {
            this.value = value;
        }

        /**
         * A key with no value in any map gives a Transform whose toString returns null.
         */
        public boolean hasValue() {
            return value != null;
        }

        public boolean toBoolean() {
            return Utility.getBooleanFromString(value);
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
