/*
 * Gson-mapped payload for mobile enrolment: terms agreement, phone, access code and its
 * confirmation, an un-enrolment reason, a progress count and an enrolled flag. Every field is a
 * boxed type or reference, so any of them can be null and is then left out of the JSON by Gson's
 * default settings.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import com.google.gson.annotations.SerializedName;

import com.galdavan.accountcenter.network.model.response.common.Phone;

public class MobileData {

	@SerializedName("termsAgreed")
	private Boolean termsAgreed;
	@SerializedName("phone")
	private Phone phone;
	@SerializedName("unEnrollmentReason")
	private String unEnrollmentReason;
	@SerializedName("accessCode")
	private String accessCode;
	@SerializedName("confirmAccessCode")
	private String confirmAccessCode;
	@SerializedName("progress")
	private Integer progress;
	@SerializedName("enrolled")
	private Boolean enrolled;

	/**
	 * No-argument form used when callers fill fields through setters one by one.
	 */
	public MobileData() {
	}

	/**
	 * Leaves confirmAccessCode null; callers that need it must call setConfirmAccessCode
	 * afterwards.
	 */
	public MobileData(Boolean termsAgreed, Phone phone,
			String unEnrollmentReason, String accessCode, Integer progress,
			Boolean enrolled) {
		this.termsAgreed = termsAgreed;
		this.phone = phone;
		this.unEnrollmentReason = unEnrollmentReason;
		this.accessCode = accessCode;
		this.progress = progress;
		this.enrolled = enrolled;
	}

	/**
	 * Getters return the stored references as they are; Boolean and Integer values may be null, so
	 * unboxing them without a check can throw.
	 */
	public String getAccessCode() {
		return accessCode;
	}

	public String getConfirmAccessCode() {
		return confirmAccessCode;
	}

	public Boolean getEnrolled() {
		return enrolled;
	}

	public Phone getPhone() {
		return phone;
	}

	public Integer getProgress() {
		return progress;
	}

	public Boolean getTermsAgreed() {
		return termsAgreed;
	}

	public String getUnEnrollmentReason() {
		return unEnrollmentReason;
	}

	/**
	 * @param accessCode
	 *            The accessCode
	 */
	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public void setConfirmAccessCode(String confirmAccessCode) {
		this.confirmAccessCode = confirmAccessCode;
	}

	/**
	 * @param enrolled
	 *            The enrolled
	 */
	public void setEnrolled(Boolean enrolled) {
		this.enrolled = enrolled;
	}

	/**
	 * @param phone
	 *            The phone
	 */
	public void setPhone(Phone phone) {
		this.phone = phone;
	}

	/**
	 * @param progress
	 *            The progress
	 */
	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	/**
	 * @param termsAgreed
	 *            The termsAgreed
	 */
	public void setTermsAgreed(Boolean termsAgreed) {
		this.termsAgreed = termsAgreed;
	}

	/**
	 * @param unEnrollmentReason
	 *            The unEnrollmentReason
	 */
	public void setUnEnrollmentReason(String unEnrollmentReason) {
		this.unEnrollmentReason = unEnrollmentReason;
	}

}
