/*
 * Holds what Gson reads from one JSON object: four strings, one int and a list of LandingPageItem
 * objects from the nested array. It shares Home's layout but carries its own navigationType and
 * pageTopMessage and has no logo or refresh-image fields. Values pass through the accessors
 * unchanged.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LandingItem {

    @SerializedName("backgroundImageName")
    @Expose
    private String backgroundImageName;
    /**
     * The key begins with a capital L and must match exactly. When it is absent, the field keeps
     * its null initializer rather than becoming an empty list.
     */
    @SerializedName("LandingPageItems")
    @Expose
    private List<LandingPageItem> landingPageItems = null;
    @SerializedName("navigationType")
    @Expose
    private int navigationType;
    @SerializedName("navigationValue")
    @Expose
    private String navigationValue;
    @SerializedName("pageTopMessage")
    @Expose
    private String pageTopMessage;
    @SerializedName("topBarTitle")
    @Expose
    private String topBarTitle;

    public String getBackgroundImageName() {
        return backgroundImageName;
    }

    /**
     * Returns the stored list itself, so callers share it and any change they make alters this
     * model.
     */
    public List<LandingPageItem> getLandingPageItems() {
        return landingPageItems;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public String getNavigationValue() {
        return navigationValue;
    }

    public String getPageTopMessage() {
        return pageTopMessage;
    }

    public String getTopBarTitle() {
        return topBarTitle;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        this.backgroundImageName = backgroundImageName;
    }

    public void setLandingPageItems(List<LandingPageItem> landingPageItems) {
        this.landingPageItems = landingPageItems;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }

    public void setNavigationValue(String navigationValue) {
        this.navigationValue = navigationValue;
    }

    public void setPageTopMessage(String pageTopMessage) {
        this.pageTopMessage = pageTopMessage;
    }

    public void setTopBarTitle(String topBarTitle) {
        this.topBarTitle = topBarTitle;
    }
}
