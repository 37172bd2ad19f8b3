/*
 * Holds three text values that Gson fills from the JSON keys named in each @SerializedName; the
 * getters and setters read and replace them with no checks. Any key absent from the JSON leaves
 * its field null, so every getter can return null.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForceUpdate {

    /**
     * Gson matches JSON keys case-sensitively, so the JSON must spell this key exactly as written
     * here.
     */
    @SerializedName("forceUpdateAlertButtonText")
    @Expose
    private String forceUpdateAlertButtonText;
    @SerializedName("forceUpdateAlertMessage")
    @Expose
    private String forceUpdateAlertMessage;
    @SerializedName("forceUpdateAlertTitle")
    @Expose
    private String forceUpdateAlertTitle;

    public String getForceUpdateAlertButtonText() {
        return forceUpdateAlertButtonText;
    }

    public String getForceUpdateAlertMessage() {
        return forceUpdateAlertMessage;
    }

    public String getForceUpdateAlertTitle() {
        return forceUpdateAlertTitle;
    }

    public void setForceUpdateAlertButtonText(String forceUpdateAlertButtonText) {
        this.forceUpdateAlertButtonText = forceUpdateAlertButtonText;
    }

    public void setForceUpdateAlertMessage(String forceUpdateAlertMessage) {
        this.forceUpdateAlertMessage = forceUpdateAlertMessage;
    }

    public void setForceUpdateAlertTitle(String forceUpdateAlertTitle) {
        this.forceUpdateAlertTitle = forceUpdateAlertTitle;
    }

}
