/*
 * A deprecated Gson model of functional settings, plus a list of card images. Many flags are
 * stored as strings and parsed on read through Utility.getBooleanFromString. Others are nullable
 * Boolean or Integer values returned as-is, or primitives that default to false. The two
 * card-image lookups scan the list for the first entry whose key and flags match. If none matches,
 * they retry once under "card-image-default", and they return null if that retry also fails.
 */
package com.galdavan.accountcenter.configuration.model;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Functional implements BaseConfiguration
{
	/**
	 * Several of these strings are flags that their getters parse into booleans instead of
	 * returning the text.
	 */
	@Expose private String clientName;
    @Expose private String enablePaperlessStatements;
    @Expose private String isRewardsEnabled;
    @Expose private String isSingleSignOnEnabled;
    @Expose private String nativeBarcodeType;
    @Expose private String nativeBaseUrl;
    @Expose private String nativeCertificateBarcodeType;
    @Expose private String nativeEnableAcctNumOffline;
    @Expose private String nativeEnableAcctNumOnline;
    @Expose private String nativeEnableRewrdsCertPrestPin;
    @Expose private String nativeNetNewIndicator;
    @Expose private String nativeOmnitureSwitch;
    @Expose private String nativeRedirectToDigitalCard;
    @Expose private String nativeShowCertificateBarcode;
    @Expose private String nativeWebBaseUrl;
    @Expose private String paymentTimeZone;
    @Expose private String MVCBarcodeIncludeLOI;
    
    /**
     * These may be null when unset, and their getters return them unchanged, except
     * isNativeEnableCardPage, which maps null to true.
     */
    @Expose private Boolean nativeEnableApply;
    @Expose private Boolean nativeEnableBarcodeOffline;
    @Expose private Boolean nativeEnableBarcodeOnline;
    @Expose private Boolean nativeEnableCardPage;

    
    /**
     * Primitives, so they read false when absent from the data.
     */
    @Expose private boolean nativeCertListShowRedeemed;
    @Expose private boolean nativeEnableCertPresentment;
    @Expose private boolean showMvcDigitalCard;
    
    /**
     * These stay null when unset, and the getters pass that null through.
     */
    @Expose private Integer nativeOfflineTimeout;
    @Expose private Integer nativeReminderLength;
    @Expose private Integer nativeSessionLength;
    @Expose private Integer paymentCutOffHour;
	
	@Expose private List<CardImage> cardImages;

	public Functional()
	{
		// The list starts empty so the lookups can iterate it. setCardImages, however, stores
		// whatever list it is given, and a null list would make both lookups throw.
		cardImages = new ArrayList<CardImage>();
	}
	
	/**
	 * paramKey must not be null, because equals is called on it. The first entry in list order
	 * that passes every test wins.
	 */
	public String getCardImagePath(final String paramKey, final boolean isFront, final boolean isMini)
    {
		for (CardImage theCardImage : getCardImages())
        {
            if (paramKey.equals(theCardImage.getKey()))
            {
                // The back flag must differ from isFront. A front request therefore rejects an
                // entry marked back, and a back request (isFront false) needs one marked back.
                if (isFront == theCardImage.getFront() &&
                    isMini == theCardImage.getMini() &&
                    isFront != theCardImage.getBack())
                {
                	// Entries that carry a text colour or a card colour are skipped, because
                	// getCardNumberColor reads those instead.
                	if (false == theCardImage.isTextColor() &&
                		false == theCardImage.isCardColor())
                	{
                        return theCardImage.getPath();
                	}
                }
            }
        }
		
		// The recursion is at most one level deep. For example, getCardImagePath("gold", true,
		// false) with no match retries as ("card-image-default", true, false), and if that also
		// fails, the key now equals the default and null is returned.
		return (paramKey.equals("card-image-default")) ?  
			null : getCardImagePath("card-image-default", isFront, isMini);
	}
	public List<CardImage> getCardImages() {
		return cardImages;
	}
	
	public String getCardNumberColor(String paramKey)
	{
		for (CardImage theCardImage : getCardImages())
        {
            if (paramKey.equals(theCardImage.getKey()))
            {
        		// A colour entry has front, mini and back all false; its path field holds the
        		// value that is returned.
        		if (false == theCardImage.getFront() &&
    				false == theCardImage.getMini() &&
    				false == theCardImage.getBack())
        		{
            		if (true == theCardImage.isTextColor() &&
                		false == theCardImage.isCardColor())
                	{
                        return theCardImage.getPath();
                	}
        		}
            }
        }
		
		// The fallback works as in getCardImagePath: one retry under the default key, then null.
		return (paramKey.equals("card-image-default")) ?  
				null : getCardNumberColor("card-image-default");
	}
	public String getClientName() {
		return clientName;
	}

	public String getNativeBarcodeType() {
		return nativeBarcodeType;
	}

	public String getNativeBaseUrl() {
		return nativeBaseUrl;
	}

	public String getNativeCertificateBarcodeType() {
		return nativeCertificateBarcodeType;
	}

	/**
	 * One of several getters that return a parsed boolean rather than the stored string.
	 */
	public Boolean getNativeNetNewIndicator() {
		return Utility.getBooleanFromString(nativeNetNewIndicator);
	}

	public Integer getNativeOfflineTimeout() {
		return nativeOfflineTimeout;
	}

	public Integer getNativeReminderLength() {
		return nativeReminderLength;
	}

	public Integer getNativeSessionLength() {
		return nativeSessionLength;
	}

	public String getNativeWebBaseUrl() {
		return nativeWebBaseUrl;
	}

	public Integer getPaymentCutOffHour() {
		return paymentCutOffHour;
	}

	public String getPaymentTimeZone() {
		return paymentTimeZone;
	}

	public boolean getShowMvcDigitalCard() {
		return showMvcDigitalCard;
	}

	public Boolean isEnableApply() {
		return nativeEnableApply;
	}

	public Boolean isEnableBarcodeOffline() {
		return nativeEnableBarcodeOffline;
	}

	public Boolean isEnableBarcodeOnline() {
		return nativeEnableBarcodeOnline;
	}

	public Boolean isEnablePaperlessStatements() {
		return Utility.getBooleanFromString(enablePaperlessStatements);
	}

	public Boolean isMVCBarcodeIncludeLOI() {
		return Utility.getBooleanFromString(MVCBarcodeIncludeLOI);
	}

	public boolean isNativeCertListShowRedeemed() {
		return nativeCertListShowRedeemed;
	}

	public Boolean isNativeEnableAcctNumOffline() {
		return Utility.getBooleanFromString(nativeEnableAcctNumOffline);
	}

	public Boolean isNativeEnableAcctNumOnline() {
		return Utility.getBooleanFromString(nativeEnableAcctNumOnline);
	}

	public Boolean isNativeEnableCardPage() {
		// Unlike the other Boolean getters, this one never returns null: an unset value means
		// enabled.
		return (null == nativeEnableCardPage) ? true : nativeEnableCardPage;
	}

	public boolean isNativeEnableCertPresentment() {
		return nativeEnableCertPresentment;
	}

	public boolean isNativeEnableRewrdsCertPrestPin() {
		return Utility.getBooleanFromString(nativeEnableRewrdsCertPrestPin);
	}

	public boolean isNativeOmnitureSwitch() {
		return Utility.getBooleanFromString(nativeOmnitureSwitch);
	}

	public Boolean isNativeRedirectToDigitalCard() {
		return Utility.getBooleanFromString(nativeRedirectToDigitalCard);
	}

	public boolean isNativeShowCertificateBarcode() {
		return Utility.getBooleanFromString(nativeShowCertificateBarcode);
	}

	public Boolean isRewardsEnabled() {
		return Utility.getBooleanFromString(isRewardsEnabled);
	}

	public boolean isSingleSignOnEnabled() {
		return Utility.getBooleanFromString(isSingleSignOnEnabled);
	}
	
	/**
	 * Replaces the list reference that both card-image lookups iterate.
	 */
	public void setCardImages(List<CardImage> cardImages) {
		this.cardImages = cardImages;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setEnablePaperlessStatements(String enablePaperlessStatements) {
		this.enablePaperlessStatements = enablePaperlessStatements;
	}

	public void setIsRewardsEnabled(String isRewardsEnabled) {
		this.isRewardsEnabled = isRewardsEnabled;
	}

	public void setNativeBarcodeType(String nativeBarcodeType) {
		this.nativeBarcodeType = nativeBarcodeType;
	}
	
	public void setNativeBaseUrl(String nativeBaseUrl) {
		this.nativeBaseUrl = nativeBaseUrl;
	}

	public void setNativeCertListShowRedeemed(boolean nativeCertListShowRedeemed) {
		this.nativeCertListShowRedeemed = nativeCertListShowRedeemed;
	}

	public void setNativeEnableAcctNumOffline(String nativeEnableAcctNumOffline) {
		this.nativeEnableAcctNumOffline = nativeEnableAcctNumOffline;
	}

	public void setNativeEnableAcctNumOnline(String nativeEnableAcctNumOnline) {
		this.nativeEnableAcctNumOnline = nativeEnableAcctNumOnline;
	}

	public void setNativeEnableApply(Boolean nativeEnableApply) {
		this.nativeEnableApply = nativeEnableApply;
	}

	public void setNativeEnableBarcodeOffline(Boolean nativeEnableBarcodeOffline) {
		this.nativeEnableBarcodeOffline = nativeEnableBarcodeOffline;
	}

	public void setNativeEnableBarcodeOnline(Boolean nativeEnableBarcodeOnline) {
		this.nativeEnableBarcodeOnline = nativeEnableBarcodeOnline;
	}

	public void setNativeEnableCardPage(Boolean nativeEnableCardPage) {
		this.nativeEnableCardPage = nativeEnableCardPage;
	}

	public void setNativeEnableCertPresentment(boolean nativeEnableCertPresentment) {
		this.nativeEnableCertPresentment = nativeEnableCertPresentment;
	}

	public void setNativeEnableRewrdsCertPrestPin(
			String nativeEnableRewrdsCertPrestPin) {
		this.nativeEnableRewrdsCertPrestPin = nativeEnableRewrdsCertPrestPin;
	}
	
	public void setNativeNetNewIndicator(String nativeNetNewIndicator) {
		this.nativeNetNewIndicator = nativeNetNewIndicator;
	}
	
	public void setNativeOfflineTimeout(Integer nativeOfflineTimeout) {
		this.nativeOfflineTimeout = nativeOfflineTimeout;
	}
	
	public void setNativeReminderLength(Integer nativeReminderLength) {
		this.nativeReminderLength = nativeReminderLength;
	}

	public void setNativeSessionLength(Integer nativeSessionLength) {
		this.nativeSessionLength = nativeSessionLength;
	}

	public void setNativeShowCertificateBarcode(String nativeShowCertificateBarcode) {
		this.nativeShowCertificateBarcode = nativeShowCertificateBarcode;
	}

	public void setNativeWebBaseUrl(String nativeWebBaseUrl) {
		this.nativeWebBaseUrl = nativeWebBaseUrl;
	}

	public void setPaymentCutOffHour(Integer paymentCutOffHour) {
		this.paymentCutOffHour = paymentCutOffHour;
	}
	
	public void setPaymentTimeZone(String paymentTimeZone) {
		this.paymentTimeZone = paymentTimeZone;
	}
	
	public void setShowMvcDigitalCard(boolean showMvcDigitalCard) {
		this.showMvcDigitalCard = showMvcDigitalCard;
	}
	
	/**
	 * Stores the raw string; isSingleSignOnEnabled parses it on each call.
	 */
	public void setSingleSignOnEnabled(String isSingleSignOnEnabled) {
		this.isSingleSignOnEnabled = isSingleSignOnEnabled;
	}

}
