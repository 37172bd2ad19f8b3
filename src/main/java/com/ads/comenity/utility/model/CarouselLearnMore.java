/*
 * Holds the texts, image name and link target for a learn-more view, mapped from JSON keys
 * matching the field names.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarouselLearnMore {
    @SerializedName("buttonLinkTitle")
    @Expose
    private String buttonLinkTitle;
    @SerializedName("learnMoreImageName")
    @Expose
    private String learnMoreImageName;
    /**
     * The link target is stored as two independent fields, an int type that stays 0 and a String
     * value that stays null when their keys are absent; nothing here keeps the two consistent, so
     * a setter call on one leaves the other unchanged.
     */
    @SerializedName("linkNavigationType")
    @Expose
    private int linkNavigationType;
    @SerializedName("linkNavigationValue")
    @Expose
    private String linkNavigationValue;
    @SerializedName("topBarTitle")
    @Expose
    private String topBarTitle;

    public String getButtonLinkTitle() {
        return buttonLinkTitle;
    }

    public String getLearnMoreImageName() {
        return learnMoreImageName;
    }

    public int getLinkNavigationType() {
        return linkNavigationType;
    }

    public String getLinkNavigationValue() {
        return linkNavigationValue;
    }

    public String getTopBarTitle() {
        return topBarTitle;
    }

    public void setButtonLinkTitle(String buttonLinkTitle) {
        this.buttonLinkTitle = buttonLinkTitle;
    }

    public void setLearnMoreImageName(String learnMoreImageName) {
        this.learnMoreImageName = learnMoreImageName;
    }

    public void setLinkNavigationType(int linkNavigationType) {
        this.linkNavigationType = linkNavigationType;
    }

    public void setLinkNavigationValue(String linkNavigationValue) {
        this.linkNavigationValue = linkNavigationValue;
    }

    public void setTopBarTitle(String topBarTitle) {
        this.topBarTitle = topBarTitle;
    }

}
