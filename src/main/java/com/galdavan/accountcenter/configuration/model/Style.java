/*
 * Holds the colour values of the configuration's style section as raw text and hands each one back
 * unchanged through its own getter. Gson fills the fields by reflection, since the class declares
 * no constructor or setters. Nothing here parses, checks or defaults a value, so a missing or
 * malformed colour only shows up when a caller converts it.
 */
package com.galdavan.accountcenter.configuration.model;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;

/**
 * The "Style" part of the configuration: colours, as "#RRGGBB" texts for Utility.parseColor.
 * Fields are named as the configuration keys; a key the configuration leaves out reads null.
 */
public class Style implements BaseConfiguration {
    @Expose private String bodyBackground;
    @Expose private String bodyColor;
    @Expose private String bodyHeadline;
    @Expose private String carouselBottomTextColor;
    @Expose private String carouselDotSelectedColor;
    @Expose private String carouselDotUnselectedColor;
    /**
     * Each certificate colour is read from its own key; leaving one out gives null for that field
     * alone, with no fallback to a neighbouring certificate colour.
     */
    @Expose private String certificateListExpiredTabBarSubTextColor;
    @Expose private String certificateListExpiredTabBarTextColor;
    @Expose private String certificateListRedemptionDisclaimerTextColor;
    @Expose private String certificatePresentmentCertificateBackgroundColor;
    @Expose private String certificatePresentmentCertificateNumberTextColor;
    /**
     * This key and the TermsAndConditionsFontColor key on the next line are separate, so supplying
     * one never fills the other.
     */
    @Expose private String certificatePresentmentTermsAndConditionsColor;
    @Expose private String certificatePresentmentTermsAndConditionsFontColor;
    @Expose private String certificatePresentmentTitleTextColor;
    @Expose private String digitalCardPageBackground;
    @Expose private String formLabelFieldTextColor;
    @Expose private String generalAccentColor;
    @Expose private String pinConfirmMessageTextColor;
    @Expose private String placeHolderTextColor;
    @Expose private String primaryActionBackground;
    @Expose private String primaryActionColor;
    /**
     * The disabled pair is independent of the enabled pair above, so a configuration that omits it
     * gets null here rather than the enabled colours.
     */
    @Expose private String primaryActionDisabledBackground;
    @Expose private String primaryActionDisabledColor;
    @Expose private String primaryTextColor;
    @Expose private String primaryTextLinkColor;
    @Expose private String rewardCertificateOverlayBackground;
    @Expose private String secondaryActionBackground;
    @Expose private String secondaryActionColor;
    @Expose private String selectedStateHighlightColor;
    @Expose private String standardTextColor;
    @Expose private String tableFormBackgroundColor;
    @Expose private String tapStateColor;
    @Expose private String tertiaryActionBackground;
    @Expose private String tertiaryActionColor;
    /**
     * Separate from primaryTextLinkColor; the two keys are stored side by side and neither stands
     * in for the other.
     */
    @Expose private String textLink;
    @Expose private String titleBarBackground;
    @Expose private String titleBarColor;
    /**
     * Independent of titleBarBackground; setting one leaves the other null unless its own key is
     * present.
     */
    @Expose private String titleBarNoBackgroundColor;
    @Expose private String warningButtonBackground;
    @Expose private String warningButtonColor;
    @Expose private String warningColor;

    /**
     * Every getter returns the stored text as given, for example "#1A2B3C" stays that string, and
     * null when the key was absent, so a caller must check for null before handing the value to a
     * colour parser.
     */
    public String getBodyBackground() {
        return bodyBackground;
    }

    public String getBodyColor() {
        return bodyColor;
    }

    public String getBodyHeadline() {
        return bodyHeadline;
    }

    public String getCarouselBottomTextColor() {
        return carouselBottomTextColor;
    }

    public String getCarouselDotSelectedColor() {
        return carouselDotSelectedColor;
    }

    public String getCarouselDotUnselectedColor() {
        return carouselDotUnselectedColor;
    }

    public String getCertificateListExpiredTabBarSubTextColor() {
        return certificateListExpiredTabBarSubTextColor;
    }

    public String getCertificateListExpiredTabBarTextColor() {
        return certificateListExpiredTabBarTextColor;
    }

    public String getCertificateListRedemptionDisclaimerTextColor() {
        return certificateListRedemptionDisclaimerTextColor;
    }

    public String getCertificatePresentmentCertificateBackgroundColor() {
        return certificatePresentmentCertificateBackgroundColor;
    }

    public String getCertificatePresentmentCertificateNumberTextColor() {
        return certificatePresentmentCertificateNumberTextColor;
    }

    public String getCertificatePresentmentTermsAndConditionsColor() {
        return certificatePresentmentTermsAndConditionsColor;
    }

    public String getCertificatePresentmentTermsAndConditionsFontColor() {
        return certificatePresentmentTermsAndConditionsFontColor;
    }

    public String getCertificatePresentmentTitleTextColor() {
        return certificatePresentmentTitleTextColor;
    }

    public String getDigitalCardPageBackground() {
        return digitalCardPageBackground;
    }

    public String getFormLabelFieldTextColor() {
        return formLabelFieldTextColor;
    }

    public String getGeneralAccentColor() {
        return generalAccentColor;
    }

    public String getPinConfirmMessageTextColor() {
        return pinConfirmMessageTextColor;
    }

    public String getPlaceHolderTextColor() {
        return placeHolderTextColor;
    }

    public String getPrimaryActionBackground() {
        return primaryActionBackground;
    }

    public String getPrimaryActionColor() {
        return primaryActionColor;
    }

    public String getPrimaryActionDisabledBackground() {
        return primaryActionDisabledBackground;
    }

    public String getPrimaryActionDisabledColor() {
        return primaryActionDisabledColor;
    }

    public String getPrimaryTextColor() {
        return primaryTextColor;
    }

    public String getPrimaryTextLinkColor() {
        return primaryTextLinkColor;
    }

    public String getRewardCertificateOverlayBackground() {
        return rewardCertificateOverlayBackground;
    }

    public String getSecondaryActionBackground() {
        return secondaryActionBackground;
    }

    public String getSecondaryActionColor() {
        return secondaryActionColor;
    }

    public String getSelectedStateHighlightColor() {
        return selectedStateHighlightColor;
    }

    public String getStandardTextColor() {
        return standardTextColor;
    }

    public String getTableFormBackgroundColor() {
        return tableFormBackgroundColor;
    }

    public String getTapStateColor() {
        return tapStateColor;
    }

    public String getTertiaryActionBackground() {
        return tertiaryActionBackground;
    }

    public String getTertiaryActionColor() {
        return tertiaryActionColor;
    }

    /**
     * Returns only the textLink key, never primaryTextLinkColor, even when this one is null.
     */
    public String getTextLink() {
        return textLink;
    }

    public String getTitleBarBackground() {
        return titleBarBackground;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitleBarNoBackgroundColor() {
        return titleBarNoBackgroundColor;
    }

    public String getWarningButtonBackground() {
        return warningButtonBackground;
    }

    public String getWarningButtonColor() {
        return warningButtonColor;
    }

    /**
     * The fields are private and have no setters, so a colour added to the configuration is
     * reachable only once it has both a field and a matching getter.
     */
    public String getWarningColor() {
        return warningColor;
    }
}
