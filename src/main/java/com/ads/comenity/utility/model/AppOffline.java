/*
 * Carries the message, button label and two image names for an offline screen as parsed from JSON;
 * all four are Strings bound to keys of the same name, and any key missing from the input leaves
 * its field null.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppOffline {
    @SerializedName("alertMessage")
    @Expose
    private String alertMessage;
    @SerializedName("buttonText")
    @Expose
    private String buttonText;
    /**
     * Stored as a name string exactly as given in the JSON, with no lookup or check done here.
     */
    @SerializedName("closeImageName")
    @Expose
    private String closeImageName;
    @SerializedName("imageName")
    @Expose
    private String imageName;

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCloseImageName() {
        return closeImageName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCloseImageName(String closeImageName) {
        this.closeImageName = closeImageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

}
