/*
 * Holds the on/off switches read from a JSON features object, one boolean per key. Because the
 * fields are primitives, any key the JSON omits reads back as false, so a flag turns on only when
 * the input sets it to true. The class only stores the flags; it applies none of them itself.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Features {

    @SerializedName("applyNowLanding")
    @Expose
    private boolean applyNowLanding;
    @SerializedName("myCardLanding")
    @Expose
    private boolean myCardLanding;
    @SerializedName("rewardsLanding")
    @Expose
    private boolean rewardsLanding;
    @SerializedName("termsAndHelpLanding")
    @Expose
    private boolean termsAndHelpLanding;
    /**
     * Its JSON key is all lowercase, contactus, unlike the camelCase keys around it, so a payload
     * spelling it contactUs would leave this flag false.
     */
    @SerializedName("contactus")
    @Expose
    private boolean contactus;
    /**
     * Android and iOS update flags are stored side by side; this class does not pick the one for
     * the running platform, so both sets are parsed whatever the device.
     */
    @SerializedName("androidForceAppUpdate")
    @Expose
    private boolean androidForceAppUpdate;
    @SerializedName("androidOptionalAppUpdate")
    @Expose
    private boolean androidOptionalAppUpdate;
    /**
     * Gson binds the key to the field directly, so the getter names isIOSForceAppUpdate and
     * isIOSOptionalAppUpdate, which capitalize the leading letter, have no effect on parsing.
     */
    @SerializedName("iOSForceAppUpdate")
    @Expose
    private boolean iOSForceAppUpdate;
    @SerializedName("iOSOptionalAppUpdate")
    @Expose
    private boolean iOSOptionalAppUpdate;
    @SerializedName("appDecommission")
    @Expose
    private boolean appDecommission;
    /**
     * An explicit JSON null for a flag also leaves it false, since Gson skips assigning null to a
     * primitive field.
     */
    @SerializedName("nativeNacEnabled")
    @Expose
    private boolean nativeNacEnabled;
    @SerializedName("optIn")
    @Expose
    private boolean optIn;
    @SerializedName("analyticsEnabled")
    @Expose
    private boolean analyticsEnabled;
    @SerializedName("rebateCalculator")
    @Expose
    private boolean rebateCalculator;
    /**
     * debugEnabled is only stored here; nothing in this class connects it to any logging setting.
     */
    @SerializedName("debugEnabled")
    @Expose
    private boolean debugEnabled;

    /**
     * Each is-getter returns its flag unchanged, with no combining of related flags.
     */
    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public boolean isAndroidForceAppUpdate() {
        return androidForceAppUpdate;
    }

    public boolean isAndroidOptionalAppUpdate() {
        return androidOptionalAppUpdate;
    }

    public boolean isAppDecommission() {
        return appDecommission;
    }

    public boolean isApplyNowLanding() {
        return applyNowLanding;
    }

    public boolean isContactus() {
        return contactus;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isIOSForceAppUpdate() {
        return iOSForceAppUpdate;
    }

    public boolean isIOSOptionalAppUpdate() {
        return iOSOptionalAppUpdate;
    }

    public boolean isMyCardLanding() {
        return myCardLanding;
    }

    public boolean isNativeNacEnabled() {
        return nativeNacEnabled;
    }

    public boolean isOptIn() {
        return optIn;
    }

    public boolean isRebateCalculator() {
        return rebateCalculator;
    }

    public boolean isRewardsLanding() {
        return rewardsLanding;
    }

    public boolean isTermsAndHelpLanding() {
        return termsAndHelpLanding;
    }

    /**
     * Setters overwrite one flag at a time with no checks, so the force and optional update flags
     * for one platform can both be true.
     */
    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }

    public void setAndroidForceAppUpdate(boolean androidForceAppUpdate) {
        this.androidForceAppUpdate = androidForceAppUpdate;
    }

    public void setAndroidOptionalAppUpdate(boolean androidOptionalAppUpdate) {
        this.androidOptionalAppUpdate = androidOptionalAppUpdate;
    }

    public void setAppDecommission(boolean appDecommission) {
        this.appDecommission = appDecommission;
    }

    public void setApplyNowLanding(boolean applyNowLanding) {
        this.applyNowLanding = applyNowLanding;
    }

    public void setContactus(boolean contactus) {
        this.contactus = contactus;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setIOSForceAppUpdate(boolean iOSForceAppUpdate) {
        this.iOSForceAppUpdate = iOSForceAppUpdate;
    }

    public void setIOSOptionalAppUpdate(boolean iOSOptionalAppUpdate) {
        this.iOSOptionalAppUpdate = iOSOptionalAppUpdate;
    }

    public void setMyCardLanding(boolean myCardLanding) {
        this.myCardLanding = myCardLanding;
    }

    public void setNativeNacEnabled(boolean nativeNacEnabled) {
        this.nativeNacEnabled = nativeNacEnabled;
    }

    public void setOptIn(boolean optIn) {
        this.optIn = optIn;
    }

    public void setRebateCalculator(boolean rebateCalculator) {
        this.rebateCalculator = rebateCalculator;
    }

    public void setRewardsLanding(boolean rewardsLanding) {
        this.rewardsLanding = rewardsLanding;
    }

    public void setTermsAndHelpLanding(boolean termsAndHelpLanding) {
        this.termsAndHelpLanding = termsAndHelpLanding;
    }

}
