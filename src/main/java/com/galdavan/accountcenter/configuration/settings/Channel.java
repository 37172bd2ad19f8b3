package com.galdavan.accountcenter.configuration.settings;

/**
 * The channel name sent with every account-service call.
 */
public class Channel {
    private final String channel;

    public Channel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
