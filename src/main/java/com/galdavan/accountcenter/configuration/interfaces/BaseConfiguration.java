package com.galdavan.accountcenter.configuration.interfaces;

/**
 * Marks a configuration object kept in the Configurator store.
 */
public interface BaseConfiguration {
}
