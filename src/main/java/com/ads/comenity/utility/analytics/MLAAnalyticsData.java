/*
 * Carries the values of one tracked action from the screen that raised it to
 * MLAAnalyticsManager.trackAction, which reads only the fields that the chosen action type needs.
 * Title, position and currentPageState form the view id, navigationType picks the destination
 * state, and pushToken, gimbalUserId, gimbalCampaignName and deepLink feed the push actions.
 */
package com.ads.comenity.utility.analytics;

public class MLAAnalyticsData {
	
	
	String title;
	int position;
	String pushToken;
	String deepLink;
	int navigationType;
	String currentPageState;
	String gimbalCampaignName;
	
	
	public String getGimbalUserId() {
		return gimbalUserId;
	}
	public void setGimbalUserId(String gimbalUserId) {
		this.gimbalUserId = gimbalUserId;
	}

	String gimbalUserId;


	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public String getPushToken() {
		return pushToken;
	}
	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}
	
	public String getDeepLink() {
		return deepLink;
	}
	public void setDeepLink(String deepLink) {
		this.deepLink = deepLink;
	}
	
	public int getNavigationType() {
		return navigationType;
	}
	public void setNavigationType(int navigationType) {
		this.navigationType = navigationType;
	}
	
	public String getCurrentPageState() {
		return currentPageState;
	}
	public void setCurrentPageState(String currentPageState) {
		this.currentPageState = currentPageState;
	}

	public String getGimbalCampaignName() {
		return gimbalCampaignName;
	}
	public void setGimbalCampaignName(String gimbalCampaignName) {
		this.gimbalCampaignName = gimbalCampaignName;
	}
	
/**
 * Leaves pushToken, deepLink, gimbalUserId and gimbalCampaignName null, so push actions need the
 * setters or the longer constructor.
 */
public MLAAnalyticsData(String title,int position, int navigationType,String currentPageState) {
		this.title = title;
		this.position = position;
		this.navigationType = navigationType;
		this.currentPageState = currentPageState;
	}
/**
 * Still leaves pushToken and deepLink null, so set them afterwards when tracking a push token or a
 * deep link.
 */
public MLAAnalyticsData(String title,int position, int navigationType,String currentPageState,String gimbalUserId,String gimbalCampaignName) {
	this.title = title;
	this.position = position;
	this.navigationType = navigationType;
	this.currentPageState = currentPageState;
	this.gimbalUserId=gimbalUserId;
	this.gimbalCampaignName=gimbalCampaignName;
}

}
