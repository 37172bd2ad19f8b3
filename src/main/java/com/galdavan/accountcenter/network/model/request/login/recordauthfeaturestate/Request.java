/*
 * Body of three plain strings, feature, platform and state, copied in as given; nothing checks
 * them against a fixed set, so any value, null included, is stored as is.
 */
package com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private String feature;
    private String platform;
    private String state;

    /**
     * The argument order is feature, platform, state, and all three are Strings, so swapping two
     * of them still compiles.
     */
    public Request(final String feature, final String platform, final String state) {
        this.feature = feature;
        this.platform = platform;
        this.state = state;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
