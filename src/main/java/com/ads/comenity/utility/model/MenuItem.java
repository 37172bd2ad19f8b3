/*
 * Holds one entry that Gson reads from the named JSON keys: five strings and two ints. It carries
 * itemImageName, itemImageURL and an int imageCode side by side, plus a navigationType and
 * navigationValue pair. The class stores all of them independently and never checks which are
 * present, so choosing among them is up to the caller.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem {

    @SerializedName("imageCode")
    @Expose
    private int imageCode;
    @SerializedName("itemImageName")
    @Expose
    private String itemImageName;
    /**
     * This JSON key uses upper-case URL, unlike HomePageItem's imageUrl, so JSON written for one
     * class does not fill this field in the other.
     */
    @SerializedName("itemImageURL")
    @Expose
    private String itemImageURL;
    @SerializedName("itemTitle")
    @Expose
    private String itemTitle;
    @SerializedName("linkTitle")
    @Expose
    private String linkTitle;
    /**
     * An absent key leaves 0, the same as an explicit 0 in the JSON.
     */
    @SerializedName("navigationType")
    @Expose
    private int navigationType;
    @SerializedName("navigationValue")
    @Expose
    private String navigationValue;

    public int getImageCode() {
        return imageCode;
    }

    public String getItemImageName() {
        return itemImageName;
    }

    public String getItemImageURL() {
        return itemImageURL;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public String getNavigationValue() {
        return navigationValue;
    }

    public void setImageCode(int imageCode) {
        this.imageCode = imageCode;
    }

    public void setItemImageName(String itemImageName) {
        this.itemImageName = itemImageName;
    }

    public void setItemImageURL(String itemImageURL) {
        this.itemImageURL = itemImageURL;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }

    public void setNavigationValue(String navigationValue) {
        this.navigationValue = navigationValue;
    }

}
