/*
 * Serializable Gson model holding a bounce code and masked contact hints for a multi-factor step.
 * Each @SerializedName key matches its field name, so renaming a field does not change the JSON
 * key.
 */
package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MfaInfo implements Serializable {
	
	@Expose
	@SerializedName("bounceCode")
	private String bounceCode;
	
	@Expose
	@SerializedName("maskedEmail")
	private String maskedEmail;
	
	/**
	 * Held as an Integer, so leading zeros are lost (0123 reads back as 123), and it is null when
	 * the key is absent.
	 */
	@Expose
	@SerializedName("mobilePhoneLastFour")
	private Integer mobilePhoneLastFour;
	
	public String getBounceCode() {
		return bounceCode;
	}
	
	public String getMaskedEmail() {
		return maskedEmail;
	}
	
	public Integer getMobilePhoneLastFour() {
		return mobilePhoneLastFour;
	}
	
	public void setBounceCode(String bounceCode) {
		this.bounceCode = bounceCode;
	}
	public void setMaskedEmail(String maskedEmail) {
		this.maskedEmail = maskedEmail;
	}
	public void setMobilePhoneLastFour(Integer mobilePhoneLastFour) {
		this.mobilePhoneLastFour = mobilePhoneLastFour;
	}
	
}
