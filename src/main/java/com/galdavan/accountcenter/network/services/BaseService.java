/*
 * Holds the injected bus, plugin and channel shared by the request services. From these it derives
 * the values each API call needs: the channel name, the retailer name used as client, and the
 * session cookie.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.settings.Channel;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;

import javax.inject.Inject;

public abstract class BaseService {
    @Inject
    protected Bus bus;
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected Channel channel;

    protected void close() {
        bus.unregister(this);
    }

    protected String getChannel() {
        return channel.getChannel();
    }

    protected String getClient() {
        return plugin.getADSKey().getRetailerName();
    }

    protected JSessionCookie getSessionId() {
        // Returns null instead of throwing when the plugin has no application configuration, so
        // callers may pass a null session.
        return plugin.getApplicationConfiguration() != null ? plugin.getApplicationConfiguration().getSessionId() : null;
    }

    protected String getTag() {
        return this.getClass().getSimpleName();
    }
}
