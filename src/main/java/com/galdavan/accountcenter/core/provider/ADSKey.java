package com.galdavan.accountcenter.core.provider;

/**
 * The identity of the host application towards the services: its API key, the retailer (client)
 * name, the OAuth client credentials, and the name of the configuration it loads.
 */
public class ADSKey {

    private final String apiKey;
    private final String retailerName;
    private final String clientSecret;
    private final String clientId;
    private final String configurationName;

    public ADSKey(String apiKey, String retailerName, String clientSecret, String clientId, String configurationName) {
        this.apiKey = apiKey;
        this.retailerName = retailerName;
        this.clientSecret = clientSecret;
        this.clientId = clientId;
        this.configurationName = configurationName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getConfigurationName() {
        return configurationName;
    }
}
