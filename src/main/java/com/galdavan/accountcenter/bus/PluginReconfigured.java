package com.galdavan.accountcenter.bus;

/**
 * Posted after the plugin has been injected again with a new configuration.
 */
public class PluginReconfigured {
}
