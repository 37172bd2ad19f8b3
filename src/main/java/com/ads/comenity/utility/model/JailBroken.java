/*
 * Holds three strings that Gson reads from the JSON keys alertMessage, alertTitle and buttonText.
 * The accessors only store and return them, and a key missing from the JSON leaves its field null.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JailBroken {

    @SerializedName("alertMessage")
    @Expose
    private String alertMessage;
    @SerializedName("alertTitle")
    @Expose
    private String alertTitle;
    @SerializedName("buttonText")
    @Expose
    private String buttonText;

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Setters accept null and do no trimming or checks.
     */
    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

}
