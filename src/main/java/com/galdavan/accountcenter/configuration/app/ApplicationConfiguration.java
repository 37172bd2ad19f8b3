/*
 * Holds the app's per-user session state, including names, EULA acceptance, several timestamps,
 * flags, avatar paths and a session cookie, as Gson-exposed fields. Most members plainly get or
 * set a field. A few getters supply defaults and write them back into the object:
 * getLastLinkNagTime stores an epoch Date, and getLastSessionOffline stores false. The avatar map
 * is created on the first setAvatar call.
 */
package com.galdavan.accountcenter.configuration.app;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;

import java.util.Date;
import java.util.HashMap;

public class ApplicationConfiguration
	implements BaseConfiguration
{
	/**
	 * Null until the first setAvatar call; getAvatar returns null for any key until then.
	 */
	@Expose private HashMap<String, String> avatar;
	@Expose private String cardImageKey;
	@Expose private String customerFirstName;
	@Expose private String customerLastName;
	@Expose private String lastEULAAccepted;
	@Expose private Date lastLinkNagTime;
	@Expose private Boolean lastSessionOffline;
	@Expose private Date lastSessionStartDate;
	@Expose private Date lastTierLevelMessageDisplayedDate;
	@Expose private Date lastTouchEvent;
	@Expose private Date loginTime;
	/**
	 * A primitive, so it reads false unless setRegistered has been called; no member sets it back
	 * to false.
	 */
	@Expose private boolean registered;
	@Expose private Boolean rememberUserName;
	@Expose private String userName;
	@Expose private JSessionCookie sessionId;
	
	/**
	 * This is the only constructor, and it wraps the raw string in a JSessionCookie.
	 */
	public ApplicationConfiguration(String sessionId)
	{
		this.sessionId = new JSessionCookie(sessionId);
	}

	public String getAvatar(String key) {
		return (avatar == null) ? null : avatar.get(key) ;
	}

	public String getCardImageKey() {
		return cardImageKey;
	}

	public String getCustomerFirstName() {
		return customerFirstName;
	}

	public String getCustomerLastName() {
		return customerLastName;
	}

	public String getLastEULAAccepted() {
		return lastEULAAccepted;
	}

	/**
	 * The default is stored in the field, so the getter changes the object, and every later call
	 * returns that same Date instance. Changing the returned Date therefore changes the stored
	 * state.
	 */
	public Date getLastLinkNagTime() {
		
		// -- If last nag time has not been set yet, default to 1970...
		if (lastLinkNagTime == null)
		{
			lastLinkNagTime = new Date();
			lastLinkNagTime.setTime(0);
		}
		
		return lastLinkNagTime;
	}

	public Boolean getLastSessionOffline() {
		// As with the nag time, the false default is written back into the field. By contrast,
		// getRememberUserName returns null when its field is unset.
		if(null == lastSessionOffline){
			lastSessionOffline = false;
		}
		
		return lastSessionOffline;
	}

	public Date getLastSessionStartDate() {
		return lastSessionStartDate;
	}

	public Date getLastTierLevelMessageDisplayedDate() {
		return lastTierLevelMessageDisplayedDate;
	}

	public Date getLastTouchEvent() {
		return lastTouchEvent;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public Boolean getRememberUserName() {
		return rememberUserName;
	}

	public JSessionCookie getSessionId() {
		return sessionId;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isRegistered() {
		return registered;
	}

	/**
	 * On a duplicate key, the new path replaces the old one.
	 */
	public void setAvatar(String key, String avatarPath) {
		if (avatar == null )
			avatar = new HashMap<String, String>();

		avatar.put(key, avatarPath);
	}

	public void setCardImageKey(String cardImageKey) {
		this.cardImageKey = cardImageKey;
	}

	public void setCustomerFirstName(String customerFirstName) {
		this.customerFirstName = customerFirstName;
	}

	public void setCustomerLastName(String customerLastName) {
		this.customerLastName = customerLastName;
	}

	public void setLastEULAAccepted(String lastEULAAccepted) {
		this.lastEULAAccepted = lastEULAAccepted;
	}

	/**
	 * The existing Date is updated in place rather than replaced. A Date already returned by
	 * getLastLinkNagTime sees the change: if it held 0, then after setLastLinkNagTime(5000) its
	 * getTime() is 5000.
	 */
	public void setLastLinkNagTime(long lastLinkNagTime) {
		
		if(this.lastLinkNagTime == null)
		{
			this.lastLinkNagTime = new Date();
		}
		
		this.lastLinkNagTime.setTime(lastLinkNagTime);
	}

	public void setLastSessionOffline(Boolean lastSessionOffline)
	{
		this.lastSessionOffline = lastSessionOffline;
	}

	public void setLastSessionStartDate(Date lastSessionStartDate) {
		this.lastSessionStartDate = lastSessionStartDate;
	}

	public void setLastTierLevelMessageDisplayedDate(Date lastTierLevelMessageDisplayedDate) {
		this.lastTierLevelMessageDisplayedDate = lastTierLevelMessageDisplayedDate;
	}

	public void setLastTouchEvent(Date lastTouchEvent) {
		this.lastTouchEvent = lastTouchEvent;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public void setRegistered() {
		this.registered = true;
	}

	public void setRememberUserName(Boolean rememberUserName) {
		this.rememberUserName = rememberUserName;
	}

	public void setSessionId(JSessionCookie sessionId) {
		this.sessionId = sessionId;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
