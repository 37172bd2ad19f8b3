/*
 * Carries the title, message and button text of a deep-link failure alert parsed from JSON; the
 * fields match ConnectionFailure key for key, yet the separate type keeps the two alert kinds
 * distinct in code.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeepLinkFailure {
    @SerializedName("alertButtonText")
    @Expose
    private String alertButtonText;
    @SerializedName("alertMessage")
    @Expose
    private String alertMessage;
    @SerializedName("alertTitle")
    @Expose
    private String alertTitle;

    public String getAlertButtonText() {
        return alertButtonText;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getAlertTitle() {
        return alertTitle;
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

}
