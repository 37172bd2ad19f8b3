/*
 * Holds five strings that Gson reads from one JSON object: two button texts and three values tied
 * to an info image (its name, a top bar title and a navigation value). Accessors store and return
 * each value unchanged. Any key absent from the JSON leaves null.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptIn {

    @SerializedName("getStartedButtonText")
    @Expose
    private String getStartedButtonText;
    @SerializedName("infoImageName")
    @Expose
    private String infoImageName;
    @SerializedName("infoImageNavigationTopBarTitle")
    @Expose
    private String infoImageNavigationTopBarTitle;
    @SerializedName("infoImageNavigationValue")
    @Expose
    private String infoImageNavigationValue;
    @SerializedName("noThanksButtonText")
    @Expose
    private String noThanksButtonText;

    public String getGetStartedButtonText() {
        return getStartedButtonText;
    }

    public String getInfoImageName() {
        return infoImageName;
    }

    public String getInfoImageNavigationTopBarTitle() {
        return infoImageNavigationTopBarTitle;
    }

    public String getInfoImageNavigationValue() {
        return infoImageNavigationValue;
    }

    public String getNoThanksButtonText() {
        return noThanksButtonText;
    }

    public void setGetStartedButtonText(String getStartedButtonText) {
        this.getStartedButtonText = getStartedButtonText;
    }

    public void setInfoImageName(String infoImageName) {
        this.infoImageName = infoImageName;
    }

    public void setInfoImageNavigationTopBarTitle(String infoImageNavigationTopBarTitle) {
        this.infoImageNavigationTopBarTitle = infoImageNavigationTopBarTitle;
    }

    public void setInfoImageNavigationValue(String infoImageNavigationValue) {
        this.infoImageNavigationValue = infoImageNavigationValue;
    }

    public void setNoThanksButtonText(String noThanksButtonText) {
        this.noThanksButtonText = noThanksButtonText;
    }

}
