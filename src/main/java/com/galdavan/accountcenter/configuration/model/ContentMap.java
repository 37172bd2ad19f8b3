package com.galdavan.accountcenter.configuration.model;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;

import java.util.Map;

/**
 * The "Content" part of the configuration as plain key/value pairs, for keys the typed Content does not
 * name.
 */
public class ContentMap implements BaseConfiguration {
    @Expose private Map<String, String> contentMap;

    public ContentMap(Map<String, String> contentMap) {
        this.contentMap = contentMap;
    }

    public Map<String, String> getContentMap() {
        return contentMap;
    }
}
