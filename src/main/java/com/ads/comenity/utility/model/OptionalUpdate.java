/*
 * Holds two strings that Gson reads from the keys optionalAlertButtonText and
 * optionalAlertMessage; the accessors return and replace them unchanged. Unlike ForceUpdate it has
 * no title field, so a title in the JSON has nowhere to go.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionalUpdate {

    @SerializedName("optionalAlertButtonText")
    @Expose
    private String optionalAlertButtonText;
    @SerializedName("optionalAlertMessage")
    @Expose
    private String optionalAlertMessage;

    public String getOptionalAlertButtonText() {
        return optionalAlertButtonText;
    }

    public String getOptionalAlertMessage() {
        return optionalAlertMessage;
    }

    public void setOptionalAlertButtonText(String optionalAlertButtonText) {
        this.optionalAlertButtonText = optionalAlertButtonText;
    }

    public void setOptionalAlertMessage(String optionalAlertMessage) {
        this.optionalAlertMessage = optionalAlertMessage;
    }

}
