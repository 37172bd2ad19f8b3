/*
 * Holds two strings that Gson reads from the JSON keys buttonText and infoImageName. The accessors
 * pass them through unchanged, and an absent key leaves null.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptOut {

    @SerializedName("buttonText")
    @Expose
    private String buttonText;
    @SerializedName("infoImageName")
    @Expose
    private String infoImageName;

    public String getButtonText() {
        return buttonText;
    }

    public String getInfoImageName() {
        return infoImageName;
    }

    /**
     * No check is made for null or empty text.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setInfoImageName(String infoImageName) {
        this.infoImageName = infoImageName;
    }

}
