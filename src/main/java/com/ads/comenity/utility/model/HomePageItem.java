/*
 * Represents one element of the array that Gson reads into Home's item list, holding six strings
 * and two ints mapped from the JSON keys in the annotations. Getters and setters store and return
 * values as given. Missing string keys leave null and missing int keys leave 0.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePageItem {

    @SerializedName("buttonLinkTitle")
    @Expose
    private String buttonLinkTitle;
    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    /**
     * Kept as an int, so a JSON value of 3 is stored as 3; an absent key yields 0, which cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("imageCode")
    @Expose
    private int imageCode;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("labelText")
    @Expose
    private String labelText;
    /**
     * Paired by name with the string navigationValue below, but the class never checks that the
     * two agree or that either one is set, and an absent key leaves 0.
     */
    @SerializedName("navigationType")
    @Expose
    private int navigationType;
    @SerializedName("navigationValue")
    @Expose
    private String navigationValue;

    public String getButtonLinkTitle() {
        return buttonLinkTitle;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public int getImageCode() {
        return imageCode;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabelText() {
        return labelText;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public String getNavigationValue() {
        return navigationValue;
    }

    public void setButtonLinkTitle(String buttonLinkTitle) {
        this.buttonLinkTitle = buttonLinkTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setImageCode(int imageCode) {
        this.imageCode = imageCode;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }

    public void setNavigationValue(String navigationValue) {
        this.navigationValue = navigationValue;
    }

}
