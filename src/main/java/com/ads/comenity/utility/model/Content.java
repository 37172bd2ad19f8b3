/*
 * Is the root of a parsed content document, gathering the per-screen models into one object. Its
 * JSON keys are capitalized, such as MenuItems and AppOffline, while the nested classes use
 * camelCase keys, so a renamed key must match that case exactly. Each field is filled only from
 * its own key; a missing section leaves that field null, and nothing here builds defaults.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {
    /**
     * Both lists start as null rather than empty, so callers reading getMenuItems or
     * getLandingItems must handle null when the JSON has no such array.
     */
    @SerializedName("MenuItems")
    @Expose
    private List<MenuItem> menuItems = null;
    @SerializedName("LandingItems")
    @Expose
    private List<LandingItem> landingItems = null;
    @SerializedName("AppOffline")
    @Expose
    private AppOffline appOffline;
    @SerializedName("ContactUs")
    @Expose
    private ContactUs contactUs;
    /**
     * Update prompts arrive under two keys, ForceUpdate and OptionalUpdate, as two distinct types
     * rather than one shared class.
     */
    @SerializedName("ForceUpdate")
    @Expose
    private ForceUpdate forceUpdate;
    @SerializedName("OptionalUpdate")
    @Expose
    private OptionalUpdate optionalUpdate;
    @SerializedName("AppDecommission")
    @Expose
    private AppDecommission appDecommission;
    @SerializedName("CarouselLearnMore")
    @Expose
    private CarouselLearnMore carouselLearnMore;
    @SerializedName("ConnectionFailure")
    @Expose
    private ConnectionFailure connectionFailure;
    /**
     * Sections are independent: one present key does not imply any other, so each getter may
     * return null on its own.
     */
    @SerializedName("Home")
    @Expose
    private Home home;
    @SerializedName("JailBroken")
    @Expose
    private JailBroken jailBroken;
    @SerializedName("OptOut")
    @Expose
    private OptOut optOut;
    @SerializedName("OptIn")
    @Expose
    private OptIn optIn;
    @SerializedName("RebateCalculator")
    @Expose
    private RebateCalculator rebateCalculator;

    public AppDecommission getAppDecommission() {
        return appDecommission;
    }

    public AppOffline getAppOffline() {
        return appOffline;
    }

    public CarouselLearnMore getCarouselLearnMore() {
        return carouselLearnMore;
    }

    public ConnectionFailure getConnectionFailure() {
        return connectionFailure;
    }

    public ContactUs getContactUs() {
        return contactUs;
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public Home getHome() {
        return home;
    }

    public JailBroken getJailBroken() {
        return jailBroken;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<LandingItem> getLandingItems() {
        return landingItems;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public OptIn getOptIn() {
        return optIn;
    }

    public OptOut getOptOut() {
        return optOut;
    }

    public OptionalUpdate getOptionalUpdate() {
        return optionalUpdate;
    }

    public RebateCalculator getRebateCalculator() {
        return rebateCalculator;
    }

    /**
     * Setters replace whole sections and accept null, which puts the section back in the same
     * state as an absent key.
     */
    public void setAppDecommission(AppDecommission appDecommission) {
        this.appDecommission = appDecommission;
    }

    public void setAppOffline(AppOffline appOffline) {
        this.appOffline = appOffline;
    }

    public void setCarouselLearnMore(CarouselLearnMore carouselLearnMore) {
        this.carouselLearnMore = carouselLearnMore;
    }

    public void setConnectionFailure(ConnectionFailure connectionFailure) {
        this.connectionFailure = connectionFailure;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    public void setForceUpdate(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setHome(Home home) {
        this.home = home;
    }

    public void setJailBroken(JailBroken jailBroken) {
        this.jailBroken = jailBroken;
    }

    /**
     * Takes the given list as is, without copying, so later changes to it by the caller are seen
     * here.
     */
    public void setLandingItems(List<LandingItem> landingItems) {
        this.landingItems = landingItems;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setOptIn(OptIn optIn) {
        this.optIn = optIn;
    }

    public void setOptOut(OptOut optOut) {
        this.optOut = optOut;
    }

    public void setOptionalUpdate(OptionalUpdate optionalUpdate) {
        this.optionalUpdate = optionalUpdate;
    }

    public void setRebateCalculator(RebateCalculator rebateCalculator) {
        this.rebateCalculator = rebateCalculator;
    }

}
