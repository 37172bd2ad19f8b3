/*
 * String-to-string map with typed readers that convert a value on each read; nothing is converted
 * when a value is stored.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.util.HashMap;

/**
 * Account flags, sent as a JSON object of string values.
 */
public class UserFlags extends HashMap<String, String> {

    public boolean getBoolean(final String key) {
        // parseBoolean is true only for "true" in any letter case; a missing key or a value such
        // as "yes" gives false.
        return Boolean.parseBoolean(get(key));
    }

    public Integer getInteger(final String key) {
        final String value = get(key);
        // Trims first, so " 12 " gives 12; a missing key gives null, and a non-numeric value
        // throws NumberFormatException.
        return value == null ? null : Integer.valueOf(value.trim());
    }

    public String getString(final String key) {
        return get(key);
    }

    public void setString(final String key, final String value) {
        put(key, value);
    }
}
