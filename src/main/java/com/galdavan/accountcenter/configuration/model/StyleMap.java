package com.galdavan.accountcenter.configuration.model;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;

import java.util.Map;

/**
 * The "Style" part of the configuration as plain key/value pairs, for keys the typed Style does not
 * name.
 */
public class StyleMap implements BaseConfiguration {
    @Expose private Map<String, String> styleMap;

    public StyleMap(Map<String, String> styleMap) {
        this.styleMap = styleMap;
    }

    public Map<String, String> getStyleMap() {
        return styleMap;
    }
}
