/*
 * Models an update prompt parsed from JSON, carrying two parallel sets of title, message and
 * button text (plain and forceUpdate-prefixed) plus an int update type and a navigation target.
 * The class does no selection between the two sets; it only stores what the JSON gives.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdate {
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
     * The forceUpdate-prefixed trio mirrors alertTitle, alertMessage and alertButtonText; a JSON
     * object may fill one set and not the other, leaving the missing set null.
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
    @SerializedName("navigationType")
    @Expose
    private int navigationType;
    @SerializedName("navigationValue")
    @Expose
    private String navigationValue;
    /**
     * Like navigationType, an int that stays 0 when the key is absent; no range or allowed values
     * are enforced here, so any integer in the JSON is kept as is, while a non-integer number
     * makes Gson fail the parse.
     */
    @SerializedName("updateType")
    @Expose
    private int updateType;

    public String getAlertButtonText() {
        return alertButtonText;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getForceUpdateAlertButtonText() {
        return forceUpdateAlertButtonText;
    }

    public String getForceUpdateAlertMessage() {
        return forceUpdateAlertMessage;
    }

    public String getForceUpdateAlertTitle() {
        return forceUpdateAlertTitle;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public String getNavigationValue() {
        return navigationValue;
    }

    public int getUpdateType() {
        return updateType;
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

    public void setForceUpdateAlertButtonText(String forceUpdateAlertButtonText) {
        this.forceUpdateAlertButtonText = forceUpdateAlertButtonText;
    }

    public void setForceUpdateAlertMessage(String forceUpdateAlertMessage) {
        this.forceUpdateAlertMessage = forceUpdateAlertMessage;
    }

    public void setForceUpdateAlertTitle(String forceUpdateAlertTitle) {
        this.forceUpdateAlertTitle = forceUpdateAlertTitle;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }

    public void setNavigationValue(String navigationValue) {
        this.navigationValue = navigationValue;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

}
