/*
 * Holds the two values sent when asking for a named configuration: the configuration name and the
 * Environment it applies to. Both are marked @Expose for Gson, are filled by the constructor and
 * can be replaced later through the setters.
 */
package com.galdavan.accountcenter.network.model.request.configuration;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.client.api.Environment;

public class ConfigurationRequest implements NetworkRequest {

    @Expose
    String configurationname;

    @Expose
    Environment environment;

    public ConfigurationRequest(String configurationname, Environment environment) {
        this.configurationname = configurationname;
        this.environment = environment;
    }

    public String getConfigurationname() {
        return configurationname;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setConfigurationname(String configurationname) {
        this.configurationname = configurationname;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    /**
     * Answers false for every instance, whatever name or environment it holds.
     */
    @Override
    public boolean showsNetworkError() {
        return false;
    }
}
