package com.gimbal.android;

/**
 * Stand-in for the Gimbal SDK's Communication: a campaign message with a title, a description,
 * an optional link and attributes.
 */
public class Communication {

    private final String mTitle;
    private final String mDescription;
    private final String mUrl;
    private final a_2 mAttributes;

    public Communication(String title, String description, String url, a_2 attributes) {
        mTitle = title;
        mDescription = description;
        mUrl = url;
        mAttributes = attributes;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getURL() {
        return mUrl;
    }

    public a_2 getAttributes() {
        return mAttributes;
    }
}
