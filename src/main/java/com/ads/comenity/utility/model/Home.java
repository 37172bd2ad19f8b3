/*
 * Holds the values Gson reads from one JSON object: five strings, one int and a list of
 * HomePageItem objects built from the nested array. Getters and setters pass values straight
 * through without validation or copying. An absent string key leaves null and an absent int key
 * leaves 0.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Home {

    @SerializedName("backgroundImageName")
    @Expose
    private String backgroundImageName;
    @SerializedName("brandLogoImageName")
    @Expose
    private String brandLogoImageName;
    /**
     * This JSON key starts with an upper-case H, unlike the other keys here, and Gson matches
     * names case-sensitively. A JSON key spelled "homePageItems" would be ignored and the list
     * would keep its null initializer.
     */
    @SerializedName("HomePageItems")
    @Expose
    private List<HomePageItem> homePageItems = null;
    @SerializedName("navigationValue")
    @Expose
    private String navigationValue;
    /**
     * A JSON value of 2 is stored as 2, but an absent key also leaves 0, so callers cannot tell a
     * missing value from an explicit 0.
     */
    @SerializedName("scrollingHomeImageHeightType")
    @Expose
    private int scrollingHomeImageHeightType;
    @SerializedName("topBarTitle")
    @Expose
    private String topBarTitle;
    @SerializedName("webViewRefreshImage")
    @Expose
    private String webViewRefreshImage;

    public String getBackgroundImageName() {
        return backgroundImageName;
    }

    public String getBrandLogoImageName() {
        return brandLogoImageName;
    }

    /**
     * Returns the list object held in the field, so changes a caller makes to it change this
     * model; it is null when the array was absent.
     */
    public List<HomePageItem> getHomePageItems() {
        return homePageItems;
    }

    public String getNavigationValue() {
        return navigationValue;
    }

    public int getScrollingHomeImageHeightType() {
        return scrollingHomeImageHeightType;
    }

    public String getTopBarTitle() {
        return topBarTitle;
    }

    public String getWebViewRefreshImage() {
        return webViewRefreshImage;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        this.backgroundImageName = backgroundImageName;
    }

    public void setBrandLogoImageName(String brandLogoImageName) {
        this.brandLogoImageName = brandLogoImageName;
    }

    public void setHomePageItems(List<HomePageItem> homePageItems) {
        this.homePageItems = homePageItems;
    }

    public void setNavigationValue(String navigationValue) {
        this.navigationValue = navigationValue;
    }

    public void setScrollingHomeImageHeightType(int scrollingHomeImageHeightType) {
        this.scrollingHomeImageHeightType = scrollingHomeImageHeightType;
    }

    public void setTopBarTitle(String topBarTitle) {
        this.topBarTitle = topBarTitle;
    }

    public void setWebViewRefreshImage(String webViewRefreshImage) {
        this.webViewRefreshImage = webViewRefreshImage;
    }

}
