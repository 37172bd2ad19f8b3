/*
 * Represents one entry of LandingItem's item list, holding seven strings and two ints that Gson
 * reads from the named JSON keys. It carries two separate navigation pairs: navigationType with
 * navigationValue, and linkNavigationType with linkNavigationValue. The class keeps these pairs
 * independent, so setting one never touches the other. Missing strings read as null and missing
 * ints as 0.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LandingPageItem {

    /**
     * buttonLinkTitle, imageLinkTitle and linkButtonText are three distinct keys. Gson fills each
     * only from its exact name, so a similar spelling in the JSON does not fill the wrong field.
     */
    @SerializedName("buttonLinkTitle")
    @Expose
    private String buttonLinkTitle;
    @SerializedName("imageLinkTitle")
    @Expose
    private String imageLinkTitle;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("linkButtonText")
    @Expose
    private String linkButtonText;
    /**
     * This is the second type/value pair. A JSON object that supplies only navigationType leaves
     * this field at 0 and linkNavigationValue null.
     */
    @SerializedName("linkNavigationType")
    @Expose
    private int linkNavigationType;
    @SerializedName("linkNavigationValue")
    @Expose
    private String linkNavigationValue;
    @SerializedName("navigationType")
    @Expose
    private int navigationType;
    @SerializedName("navigationValue")
    @Expose
    private String navigationValue;
    /**
     * Like the other text fields, this value is never trimmed or checked for empty.
     */
    @SerializedName("notesText")
    @Expose
    private String notesText;

    public String getButtonLinkTitle() {
        return buttonLinkTitle;
    }

    public String getImageLinkTitle() {
        return imageLinkTitle;
    }

    public String getImageName() {
        return imageName;
    }

    public String getLinkButtonText() {
        return linkButtonText;
    }

    public int getLinkNavigationType() {
        return linkNavigationType;
    }

    public String getLinkNavigationValue() {
        return linkNavigationValue;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public String getNavigationValue() {
        return navigationValue;
    }

    public String getNotesText() {
        return notesText;
    }

    public void setButtonLinkTitle(String buttonLinkTitle) {
        this.buttonLinkTitle = buttonLinkTitle;
    }

    public void setImageLinkTitle(String imageLinkTitle) {
        this.imageLinkTitle = imageLinkTitle;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLinkButtonText(String linkButtonText) {
        this.linkButtonText = linkButtonText;
    }

    public void setLinkNavigationType(int linkNavigationType) {
        this.linkNavigationType = linkNavigationType;
    }

    public void setLinkNavigationValue(String linkNavigationValue) {
        this.linkNavigationValue = linkNavigationValue;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }

    public void setNavigationValue(String navigationValue) {
        this.navigationValue = navigationValue;
    }

    public void setNotesText(String notesText) {
        this.notesText = notesText;
    }

}
