/*
 * Holds a set of named color values for the app's screens, loaded by Gson from JSON and read back
 * through plain getters. Each private String field is bound to one JSON key by @SerializedName and
 * marked @Expose, so it is read and written even when the Gson instance is built to skip fields
 * without that annotation. Gson fills the fields directly by reflection through the implicit
 * no-argument constructor, not through the setters. Any key absent from the JSON leaves its field
 * null, and no value is parsed, checked or converted.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable holder with no constructor, so every field starts as null until Gson or a setter
 * assigns it. Nothing here validates that a value is a well-formed color, so callers must handle
 * null, empty or malformed strings when they parse one.
 */
public class Theme {

    @SerializedName("carousellLearnMoreBackgroundColor")
    @Expose
    private String carousellLearnMoreBackgroundColor;
    /**
     * The contactUs keys group a separator, a page background and two text colors, a default one
     * and a highlight one. A caller that applies both text colors needs both keys present, or it
     * must pick its own fallback for whichever comes back null.
     */
    @SerializedName("contactUsLineSeparatorColor")
    @Expose
    private String contactUsLineSeparatorColor;
    @SerializedName("contactUsPageBackgroundColor")
    @Expose
    private String contactUsPageBackgroundColor;
    @SerializedName("contactUsTextDefaultColor")
    @Expose
    private String contactUsTextDefaultColor;
    @SerializedName("contactUsTextHighlightColor")
    @Expose
    private String contactUsTextHighlightColor;
    /**
     * Five numbered dualHomeButton slots follow, each a background and text pair, listed here in
     * alphabetical key order (Five, Four, One, Three, Two) rather than by number. For example,
     * slot three is the pair dualHomeButtonThreeBackgroundColor and dualHomeButtonThreeTextColor.
     */
    @SerializedName("dualHomeButtonFiveBackgroundColor")
    @Expose
    private String dualHomeButtonFiveBackgroundColor;
    @SerializedName("dualHomeButtonFiveTextColor")
    @Expose
    private String dualHomeButtonFiveTextColor;
    @SerializedName("dualHomeButtonFourBackgroundColor")
    @Expose
    private String dualHomeButtonFourBackgroundColor;
    @SerializedName("dualHomeButtonFourTextColor")
    @Expose
    private String dualHomeButtonFourTextColor;
    @SerializedName("dualHomeButtonOneBackgroundColor")
    @Expose
    private String dualHomeButtonOneBackgroundColor;
    @SerializedName("dualHomeButtonOneTextColor")
    @Expose
    private String dualHomeButtonOneTextColor;
    @SerializedName("dualHomeButtonThreeBackgroundColor")
    @Expose
    private String dualHomeButtonThreeBackgroundColor;
    @SerializedName("dualHomeButtonThreeTextColor")
    @Expose
    private String dualHomeButtonThreeTextColor;
    @SerializedName("dualHomeButtonTwoBackgroundColor")
    @Expose
    private String dualHomeButtonTwoBackgroundColor;
    @SerializedName("dualHomeButtonTwoTextColor")
    @Expose
    private String dualHomeButtonTwoTextColor;
    /**
     * Two keys for the home template, one background and one label text color, independent of the
     * dual home button slots above.
     */
    @SerializedName("homeTemplateBackgroundColor")
    @Expose
    private String homeTemplateBackgroundColor;
    @SerializedName("homeTemplateLabelTextColor")
    @Expose
    private String homeTemplateLabelTextColor;
    /**
     * The landingApplyNow group has two separate backgrounds, one for the section and one for its
     * button, plus link text, top text and top text background. The landingMyCard and
     * landingRewards groups below reuse the same key pattern, though only this group has a button
     * background key.
     */
    @SerializedName("landingApplyNowBackgroundColor")
    @Expose
    private String landingApplyNowBackgroundColor;
    @SerializedName("landingApplyNowButtonBackgroundColor")
    @Expose
    private String landingApplyNowButtonBackgroundColor;
    @SerializedName("landingApplyNowLinkButtonTextColor")
    @Expose
    private String landingApplyNowLinkButtonTextColor;
    @SerializedName("landingApplyNowTopTextBackgroundColor")
    @Expose
    private String landingApplyNowTopTextBackgroundColor;
    @SerializedName("landingApplyNowTopTextColor")
    @Expose
    private String landingApplyNowTopTextColor;
    /**
     * The landingMyCard keys mirror landingApplyNow except that there is no button background key,
     * so this section has four values.
     */
    @SerializedName("landingMyCardBackgroundColor")
    @Expose
    private String landingMyCardBackgroundColor;
    @SerializedName("landingMyCardLinkButtonTextColor")
    @Expose
    private String landingMyCardLinkButtonTextColor;
    @SerializedName("landingMyCardTopTextBackgroundColor")
    @Expose
    private String landingMyCardTopTextBackgroundColor;
    @SerializedName("landingMyCardTopTextColor")
    @Expose
    private String landingMyCardTopTextColor;
    /**
     * The landingRewards keys match the landingMyCard pattern and add one extra key,
     * landingRewardsNotesTextColor, for five values in all.
     */
    @SerializedName("landingRewardsBackgroundColor")
    @Expose
    private String landingRewardsBackgroundColor;
    @SerializedName("landingRewardsLinkButtonTextColor")
    @Expose
    private String landingRewardsLinkButtonTextColor;
    @SerializedName("landingRewardsNotesTextColor")
    @Expose
    private String landingRewardsNotesTextColor;
    @SerializedName("landingRewardsTopTextBackgroundColor")
    @Expose
    private String landingRewardsTopTextBackgroundColor;
    @SerializedName("landingRewardsTopTextColor")
    @Expose
    private String landingRewardsTopTextColor;
    /**
     * The landingTerms group has a background, a line separator and a link text color, but no top
     * text keys, unlike the three landing groups above it.
     */
    @SerializedName("landingTermsBackgroundColor")
    @Expose
    private String landingTermsBackgroundColor;
    @SerializedName("landingTermsLineSeparatorColor")
    @Expose
    private String landingTermsLineSeparatorColor;
    @SerializedName("landingTermsLinkButtonTextColor")
    @Expose
    private String landingTermsLinkButtonTextColor;
    /**
     * Three keys for the menu list: a selection color, an item text color and the list background.
     */
    @SerializedName("menuItemSelectionColor")
    @Expose
    private String menuItemSelectionColor;
    @SerializedName("menuItemTextColor")
    @Expose
    private String menuItemTextColor;
    @SerializedName("menuListBackgroundColor")
    @Expose
    private String menuListBackgroundColor;
    /**
     * Two navigation bar keys, the bar itself and its title text.
     */
    @SerializedName("navigationBarColor")
    @Expose
    private String navigationBarColor;
    @SerializedName("navigationBarTitleColor")
    @Expose
    private String navigationBarTitleColor;

    /**
     * Three notification banner keys: action text, background and info label.
     */
    @SerializedName("notificationBannerActionTextColor")
    @Expose
    private String notificationBannerActionTextColor;

    @SerializedName("notificationBannerBackgroundColor")
    @Expose
    private String notificationBannerBackgroundColor;

    @SerializedName("notificationBannerInfoLabelColor")
    @Expose
    private String notificationBannerInfoLabelColor;

    /**
     * Offline button keys use a background and text pair in the same naming style as the other
     * buttons in this class.
     */
    @SerializedName("offlineButtonBackgroundColor")
    @Expose
    private String offlineButtonBackgroundColor;

    @SerializedName("offlineButtonTextColor")
    @Expose
    private String offlineButtonTextColor;

    /**
     * This key is spelled with a lowercase b, and Gson matches keys exactly, so JSON that sends
     * offlineBackgroundColor with a capital B leaves this field null.
     */
    @SerializedName("offlinebackgroundColor")
    @Expose
    private String offlinebackgroundColor;

    /**
     * The optIn group has two buttons, Get Started and No Thanks, each with its own background and
     * text keys, plus one layout background, five values in all.
     */
    @SerializedName("optInGetStartedButtonBackgroundColor")
    @Expose
    private String optInGetStartedButtonBackgroundColor;

    @SerializedName("optInGetStartedButtonTextColor")
    @Expose
    private String optInGetStartedButtonTextColor;

    @SerializedName("optInLayoutBackgroundColor")
    @Expose
    private String optInLayoutBackgroundColor;

    @SerializedName("optInNoThanksButtonBackgroundColor")
    @Expose
    private String optInNoThanksButtonBackgroundColor;

    @SerializedName("optInNoThanksButtonTextColor")
    @Expose
    private String optInNoThanksButtonTextColor;

    /**
     * The optOut group has one button with background and text keys and a layout background, three
     * values in all.
     */
    @SerializedName("optOutButtonBackgroundColor")
    @Expose
    private String optOutButtonBackgroundColor;

    @SerializedName("optOutButtonTextColor")
    @Expose
    private String optOutButtonTextColor;

    @SerializedName("optOutLayoutBackgroundColor")
    @Expose
    private String optOutLayoutBackgroundColor;


    /**
     * Each getter returns the field exactly as stored, null when the key was absent and the empty
     * string when the JSON held "", with no default or fallback color.
     */
    public String getCarousellLearnMoreBackgroundColor() {
        return carousellLearnMoreBackgroundColor;
    }

    public String getContactUsLineSeparatorColor() {
        return contactUsLineSeparatorColor;
    }

    public String getContactUsPageBackgroundColor() {
        return contactUsPageBackgroundColor;
    }

    public String getContactUsTextDefaultColor() {
        return contactUsTextDefaultColor;
    }

    public String getContactUsTextHighlightColor() {
        return contactUsTextHighlightColor;
    }

    /**
     * Slot getters are named by word, not number, so code that picks a dual home button by an
     * index has to map 1 to One, 2 to Two and so on itself.
     */
    public String getDualHomeButtonFiveBackgroundColor() {
        return dualHomeButtonFiveBackgroundColor;
    }

    public String getDualHomeButtonFiveTextColor() {
        return dualHomeButtonFiveTextColor;
    }

    public String getDualHomeButtonFourBackgroundColor() {
        return dualHomeButtonFourBackgroundColor;
    }

    public String getDualHomeButtonFourTextColor() {
        return dualHomeButtonFourTextColor;
    }

    public String getDualHomeButtonOneBackgroundColor() {
        return dualHomeButtonOneBackgroundColor;
    }

    public String getDualHomeButtonOneTextColor() {
        return dualHomeButtonOneTextColor;
    }

    public String getDualHomeButtonThreeBackgroundColor() {
        return dualHomeButtonThreeBackgroundColor;
    }

    public String getDualHomeButtonThreeTextColor() {
        return dualHomeButtonThreeTextColor;
    }

    public String getDualHomeButtonTwoBackgroundColor() {
        return dualHomeButtonTwoBackgroundColor;
    }

    public String getDualHomeButtonTwoTextColor() {
        return dualHomeButtonTwoTextColor;
    }

    /**
     * The home template getters read only the two homeTemplate keys; nothing here falls back to
     * another group's color when one of them is null.
     */
    public String getHomeTemplateBackgroundColor() {
        return homeTemplateBackgroundColor;
    }

    public String getHomeTemplateLabelTextColor() {
        return homeTemplateLabelTextColor;
    }

    /**
     * The landing getters follow the field order, so each section's getters sit together:
     * ApplyNow, MyCard, Rewards, then Terms.
     */
    public String getLandingApplyNowBackgroundColor() {
        return landingApplyNowBackgroundColor;
    }

    public String getLandingApplyNowButtonBackgroundColor() {
        return landingApplyNowButtonBackgroundColor;
    }

    public String getLandingApplyNowLinkButtonTextColor() {
        return landingApplyNowLinkButtonTextColor;
    }

    public String getLandingApplyNowTopTextBackgroundColor() {
        return landingApplyNowTopTextBackgroundColor;
    }

    public String getLandingApplyNowTopTextColor() {
        return landingApplyNowTopTextColor;
    }

    public String getLandingMyCardBackgroundColor() {
        return landingMyCardBackgroundColor;
    }

    public String getLandingMyCardLinkButtonTextColor() {
        return landingMyCardLinkButtonTextColor;
    }

    public String getLandingMyCardTopTextBackgroundColor() {
        return landingMyCardTopTextBackgroundColor;
    }

    public String getLandingMyCardTopTextColor() {
        return landingMyCardTopTextColor;
    }

    public String getLandingRewardsBackgroundColor() {
        return landingRewardsBackgroundColor;
    }

    public String getLandingRewardsLinkButtonTextColor() {
        return landingRewardsLinkButtonTextColor;
    }

    public String getLandingRewardsNotesTextColor() {
        return landingRewardsNotesTextColor;
    }

    public String getLandingRewardsTopTextBackgroundColor() {
        return landingRewardsTopTextBackgroundColor;
    }

    public String getLandingRewardsTopTextColor() {
        return landingRewardsTopTextColor;
    }

    public String getLandingTermsBackgroundColor() {
        return landingTermsBackgroundColor;
    }

    public String getLandingTermsLineSeparatorColor() {
        return landingTermsLineSeparatorColor;
    }

    public String getLandingTermsLinkButtonTextColor() {
        return landingTermsLinkButtonTextColor;
    }

    /**
     * Menu getters return the three menu keys unchanged; a null selection color is passed through
     * as null rather than replaced by the item text color.
     */
    public String getMenuItemSelectionColor() {
        return menuItemSelectionColor;
    }

    public String getMenuItemTextColor() {
        return menuItemTextColor;
    }

    public String getMenuListBackgroundColor() {
        return menuListBackgroundColor;
    }

    /**
     * Navigation bar getters return the bar and title values as read from JSON.
     */
    public String getNavigationBarColor() {
        return navigationBarColor;
    }

    public String getNavigationBarTitleColor() {
        return navigationBarTitleColor;
    }

    /**
     * Notification banner getters return the three banner values, each independently nullable.
     */
    public String getNotificationBannerActionTextColor() {
        return notificationBannerActionTextColor;
    }

    public String getNotificationBannerBackgroundColor() {
        return notificationBannerBackgroundColor;
    }

    public String getNotificationBannerInfoLabelColor() {
        return notificationBannerInfoLabelColor;
    }

    public String getOfflineButtonBackgroundColor() {
        return offlineButtonBackgroundColor;
    }

    public String getOfflineButtonTextColor() {
        return offlineButtonTextColor;
    }

    /**
     * The getter name keeps the field's lowercase b, matching the JSON key offlinebackgroundColor,
     * so a search for getOfflineBackgroundColor finds nothing.
     */
    public String getOfflinebackgroundColor() {
        return offlinebackgroundColor;
    }

    /**
     * The opt-in and opt-out getters return their raw values; a screen with two buttons needs both
     * pairs present to style both.
     */
    public String getOptInGetStartedButtonBackgroundColor() {
        return optInGetStartedButtonBackgroundColor;
    }

    public String getOptInGetStartedButtonTextColor() {
        return optInGetStartedButtonTextColor;
    }

    public String getOptInLayoutBackgroundColor() {
        return optInLayoutBackgroundColor;
    }

    public String getOptInNoThanksButtonBackgroundColor() {
        return optInNoThanksButtonBackgroundColor;
    }

    public String getOptInNoThanksButtonTextColor() {
        return optInNoThanksButtonTextColor;
    }

    public String getOptOutButtonBackgroundColor() {
        return optOutButtonBackgroundColor;
    }

    public String getOptOutButtonTextColor() {
        return optOutButtonTextColor;
    }

    public String getOptOutLayoutBackgroundColor() {
        return optOutLayoutBackgroundColor;
    }

    /**
     * Setters assign the given value directly and accept null. Gson does not call them while
     * parsing, so any check or conversion added to a setter will not run for values loaded from
     * JSON.
     */
    public void setCarousellLearnMoreBackgroundColor(String carousellLearnMoreBackgroundColor) {
        this.carousellLearnMoreBackgroundColor = carousellLearnMoreBackgroundColor;
    }

    public void setContactUsLineSeparatorColor(String contactUsLineSeparatorColor) {
        this.contactUsLineSeparatorColor = contactUsLineSeparatorColor;
    }

    public void setContactUsPageBackgroundColor(String contactUsPageBackgroundColor) {
        this.contactUsPageBackgroundColor = contactUsPageBackgroundColor;
    }

    public void setContactUsTextDefaultColor(String contactUsTextDefaultColor) {
        this.contactUsTextDefaultColor = contactUsTextDefaultColor;
    }

    public void setContactUsTextHighlightColor(String contactUsTextHighlightColor) {
        this.contactUsTextHighlightColor = contactUsTextHighlightColor;
    }

    /**
     * Each dual home button pair has separate setters, so setting a background leaves that slot's
     * text color as it was.
     */
    public void setDualHomeButtonFiveBackgroundColor(String dualHomeButtonFiveBackgroundColor) {
        this.dualHomeButtonFiveBackgroundColor = dualHomeButtonFiveBackgroundColor;
    }

    public void setDualHomeButtonFiveTextColor(String dualHomeButtonFiveTextColor) {
        this.dualHomeButtonFiveTextColor = dualHomeButtonFiveTextColor;
    }

    public void setDualHomeButtonFourBackgroundColor(String dualHomeButtonFourBackgroundColor) {
        this.dualHomeButtonFourBackgroundColor = dualHomeButtonFourBackgroundColor;
    }

    public void setDualHomeButtonFourTextColor(String dualHomeButtonFourTextColor) {
        this.dualHomeButtonFourTextColor = dualHomeButtonFourTextColor;
    }

    public void setDualHomeButtonOneBackgroundColor(String dualHomeButtonOneBackgroundColor) {
        this.dualHomeButtonOneBackgroundColor = dualHomeButtonOneBackgroundColor;
    }

    public void setDualHomeButtonOneTextColor(String dualHomeButtonOneTextColor) {
        this.dualHomeButtonOneTextColor = dualHomeButtonOneTextColor;
    }

    public void setDualHomeButtonThreeBackgroundColor(String dualHomeButtonThreeBackgroundColor) {
        this.dualHomeButtonThreeBackgroundColor = dualHomeButtonThreeBackgroundColor;
    }

    public void setDualHomeButtonThreeTextColor(String dualHomeButtonThreeTextColor) {
        this.dualHomeButtonThreeTextColor = dualHomeButtonThreeTextColor;
    }

    public void setDualHomeButtonTwoBackgroundColor(String dualHomeButtonTwoBackgroundColor) {
        this.dualHomeButtonTwoBackgroundColor = dualHomeButtonTwoBackgroundColor;
    }

    public void setDualHomeButtonTwoTextColor(String dualHomeButtonTwoTextColor) {
        this.dualHomeButtonTwoTextColor = dualHomeButtonTwoTextColor;
    }

    public void setHomeTemplateBackgroundColor(String homeTemplateBackgroundColor) {
        this.homeTemplateBackgroundColor = homeTemplateBackgroundColor;
    }

    public void setHomeTemplateLabelTextColor(String homeTemplateLabelTextColor) {
        this.homeTemplateLabelTextColor = homeTemplateLabelTextColor;
    }

    /**
     * Landing setters change one key at a time; nothing here keeps a section's background, text
     * and link values consistent with one another.
     */
    public void setLandingApplyNowBackgroundColor(String landingApplyNowBackgroundColor) {
        this.landingApplyNowBackgroundColor = landingApplyNowBackgroundColor;
    }

    public void setLandingApplyNowButtonBackgroundColor(String landingApplyNowButtonBackgroundColor) {
        this.landingApplyNowButtonBackgroundColor = landingApplyNowButtonBackgroundColor;
    }

    public void setLandingApplyNowLinkButtonTextColor(String landingApplyNowLinkButtonTextColor) {
        this.landingApplyNowLinkButtonTextColor = landingApplyNowLinkButtonTextColor;
    }

    public void setLandingApplyNowTopTextBackgroundColor(String landingApplyNowTopTextBackgroundColor) {
        this.landingApplyNowTopTextBackgroundColor = landingApplyNowTopTextBackgroundColor;
    }

    public void setLandingApplyNowTopTextColor(String landingApplyNowTopTextColor) {
        this.landingApplyNowTopTextColor = landingApplyNowTopTextColor;
    }

    public void setLandingMyCardBackgroundColor(String landingMyCardBackgroundColor) {
        this.landingMyCardBackgroundColor = landingMyCardBackgroundColor;
    }

    public void setLandingMyCardLinkButtonTextColor(String landingMyCardLinkButtonTextColor) {
        this.landingMyCardLinkButtonTextColor = landingMyCardLinkButtonTextColor;
    }

    public void setLandingMyCardTopTextBackgroundColor(String landingMyCardTopTextBackgroundColor) {
        this.landingMyCardTopTextBackgroundColor = landingMyCardTopTextBackgroundColor;
    }

    public void setLandingMyCardTopTextColor(String landingMyCardTopTextColor) {
        this.landingMyCardTopTextColor = landingMyCardTopTextColor;
    }

    public void setLandingRewardsBackgroundColor(String landingRewardsBackgroundColor) {
        this.landingRewardsBackgroundColor = landingRewardsBackgroundColor;
    }

    public void setLandingRewardsLinkButtonTextColor(String landingRewardsLinkButtonTextColor) {
        this.landingRewardsLinkButtonTextColor = landingRewardsLinkButtonTextColor;
    }

    public void setLandingRewardsNotesTextColor(String landingRewardsNotesTextColor) {
        this.landingRewardsNotesTextColor = landingRewardsNotesTextColor;
    }

    public void setLandingRewardsTopTextBackgroundColor(String landingRewardsTopTextBackgroundColor) {
        this.landingRewardsTopTextBackgroundColor = landingRewardsTopTextBackgroundColor;
    }

    public void setLandingRewardsTopTextColor(String landingRewardsTopTextColor) {
        this.landingRewardsTopTextColor = landingRewardsTopTextColor;
    }

    public void setLandingTermsBackgroundColor(String landingTermsBackgroundColor) {
        this.landingTermsBackgroundColor = landingTermsBackgroundColor;
    }

    public void setLandingTermsLineSeparatorColor(String landingTermsLineSeparatorColor) {
        this.landingTermsLineSeparatorColor = landingTermsLineSeparatorColor;
    }

    public void setLandingTermsLinkButtonTextColor(String landingTermsLinkButtonTextColor) {
        this.landingTermsLinkButtonTextColor = landingTermsLinkButtonTextColor;
    }

    /**
     * Menu, navigation and notification setters below work the same way, each replacing one
     * field's value.
     */
    public void setMenuItemSelectionColor(String menuItemSelectionColor) {
        this.menuItemSelectionColor = menuItemSelectionColor;
    }

    public void setMenuItemTextColor(String menuItemTextColor) {
        this.menuItemTextColor = menuItemTextColor;
    }

    public void setMenuListBackgroundColor(String menuListBackgroundColor) {
        this.menuListBackgroundColor = menuListBackgroundColor;
    }

    public void setNavigationBarColor(String navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
    }

    public void setNavigationBarTitleColor(String navigationBarTitleColor) {
        this.navigationBarTitleColor = navigationBarTitleColor;
    }

    public void setNotificationBannerActionTextColor(String notificationBannerActionTextColor) {
        this.notificationBannerActionTextColor = notificationBannerActionTextColor;
    }

    public void setNotificationBannerBackgroundColor(String notificationBannerBackgroundColor) {
        this.notificationBannerBackgroundColor = notificationBannerBackgroundColor;
    }

    public void setNotificationBannerInfoLabelColor(String notificationBannerInfoLabelColor) {
        this.notificationBannerInfoLabelColor = notificationBannerInfoLabelColor;
    }

    /**
     * The offline setters cover the button pair and the lowercase-b background field; each changes
     * only its own field.
     */
    public void setOfflineButtonBackgroundColor(String offlineButtonBackgroundColor) {
        this.offlineButtonBackgroundColor = offlineButtonBackgroundColor;
    }

    public void setOfflineButtonTextColor(String offlineButtonTextColor) {
        this.offlineButtonTextColor = offlineButtonTextColor;
    }

    /**
     * This setter writes the field bound to the key offlinebackgroundColor, so a value set here is
     * serialized under that exact spelling.
     */
    public void setOfflinebackgroundColor(String offlinebackgroundColor) {
        this.offlinebackgroundColor = offlinebackgroundColor;
    }

    /**
     * Opt-in setters cover two buttons and a layout background; each changes only its own field.
     */
    public void setOptInGetStartedButtonBackgroundColor(String optInGetStartedButtonBackgroundColor) {
        this.optInGetStartedButtonBackgroundColor = optInGetStartedButtonBackgroundColor;
    }

    public void setOptInGetStartedButtonTextColor(String optInGetStartedButtonTextColor) {
        this.optInGetStartedButtonTextColor = optInGetStartedButtonTextColor;
    }

    public void setOptInLayoutBackgroundColor(String optInLayoutBackgroundColor) {
        this.optInLayoutBackgroundColor = optInLayoutBackgroundColor;
    }

    public void setOptInNoThanksButtonBackgroundColor(String optInNoThanksButtonBackgroundColor) {
        this.optInNoThanksButtonBackgroundColor = optInNoThanksButtonBackgroundColor;
    }

    public void setOptInNoThanksButtonTextColor(String optInNoThanksButtonTextColor) {
        this.optInNoThanksButtonTextColor = optInNoThanksButtonTextColor;
    }

    /**
     * Opt-out setters cover one button pair and a layout background.
     */
    public void setOptOutButtonBackgroundColor(String optOutButtonBackgroundColor) {
        this.optOutButtonBackgroundColor = optOutButtonBackgroundColor;
    }

    public void setOptOutButtonTextColor(String optOutButtonTextColor) {
        this.optOutButtonTextColor = optOutButtonTextColor;
    }

    /**
     * Last of the setters; a new color key needs a field with both annotations plus its own getter
     * and setter, since nothing here generates them.
     */
    public void setOptOutLayoutBackgroundColor(String optOutLayoutBackgroundColor) {
        this.optOutLayoutBackgroundColor = optOutLayoutBackgroundColor;
    }


}
