package com.galdavan.accountcenter.configuration.settings;

/**
 * The service interface version sent in the mediation part of requests.
 */
public class Version {
    private final String version;

    public Version(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
