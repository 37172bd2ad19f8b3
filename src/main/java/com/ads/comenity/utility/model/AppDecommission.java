/*
 * Holds the alert text and navigation target read from a JSON object, with each field bound by
 * @SerializedName to the key of the same name; Gson fills the fields directly, so the getters and
 * setters are plain accessors for other code.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppDecommission {
    @SerializedName("alertButtonText")
    @Expose
    private String alertButtonText;
    @SerializedName("alertMessage")
    @Expose
    private String alertMessage;
    @SerializedName("alertTitle")
    @Expose
    private String alertTitle;
    /**
     * Read as a primitive int, so when the key is absent it stays 0 rather than null, and a caller
     * cannot tell a missing value from an explicit 0.
     */
    @SerializedName("navigationType")
    @Expose
    private int navigationType;
    @SerializedName("navigationValue")
    @Expose
    private String navigationValue;

    public String getAlertButtonText() {
        return alertButtonText;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public String getNavigationValue() {
        return navigationValue;
    }

    public void setAlertButtonText(String alertButtonText) {
        this.alertButtonText = alertButtonText;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }

    public void setNavigationValue(String navigationValue) {
        this.navigationValue = navigationValue;
    }

}
