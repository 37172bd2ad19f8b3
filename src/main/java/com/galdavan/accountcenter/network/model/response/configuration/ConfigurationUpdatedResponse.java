package com.galdavan.accountcenter.network.model.response.configuration;

/**
 * Bus event: the merged configuration map changed.
 */
public class ConfigurationUpdatedResponse {

}
