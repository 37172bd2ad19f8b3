package com.galdavan.accountcenter.configuration.model;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;

import java.util.Map;

/**
 * The "Functional" part of the configuration as plain key/value pairs, for keys the typed Functional does not
 * name.
 */
public class FunctionalMap implements BaseConfiguration {
    @Expose private Map<String, String> functionalMap;

    public FunctionalMap(Map<String, String> functionalMap) {
        this.functionalMap = functionalMap;
    }

    public Map<String, String> getFunctionalMap() {
        return functionalMap;
    }
}
