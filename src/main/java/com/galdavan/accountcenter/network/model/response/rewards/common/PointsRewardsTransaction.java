/*
 * Serializable Gson model for one points-rewards transaction: posting and transaction dates,
 * amounts, location, plan option, sequence number, total points and a list of per-item point
 * entries. Every field is read and written only through plain getters and setters, and no value is
 * derived from another.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PointsRewardsTransaction implements Serializable {
	@Expose
	private Date effectivePostDate;

	@Expose
	private Integer eligibleAmount;

	@Expose
	private Integer epsilonTransactionId;

	@Expose
	private Integer grossAmount;

	@Expose
	private String location;

	@Expose
	private Integer planOption;

	@Expose
	private Integer postSeqNo;

	/**
	 * Starts as an empty ArrayList. When Gson builds the object through the no-argument
	 * constructor and the key is missing, the getter returns an empty list rather than null. An
	 * explicit JSON null or setRewardsPointList(null) still leaves the field null.
	 */
	@Expose
	private List<RewardsPointItem> rewardsPointList = new ArrayList<RewardsPointItem>();

	@Expose
	private Integer totalPoints;

	@Expose
	private Integer tranId;

	@Expose
	private Date transactionDate;

	@Expose
	private String transactionType;

	public Date getEffectivePostDate() {
		return this.effectivePostDate;
	}

	public Integer getEligibleAmount() {
		return this.eligibleAmount;
	}

	public Integer getEpsilonTransactionId() {
		return this.epsilonTransactionId;
	}

	public Integer getGrossAmount() {
		return this.grossAmount;
	}

	public String getLocation() {
		return this.location;
	}

	public Integer getPlanOption() {
		return this.planOption;
	}

	public Integer getPostSeqNo() {
		return this.postSeqNo;
	}

	/**
	 * Returns the live list, not a copy, so a caller adding or removing entries changes this
	 * transaction.
	 */
	public List<RewardsPointItem> getRewardsPointList() {
		return this.rewardsPointList;
	}

	public Integer getTotalPoints() {
		return this.totalPoints;
	}

	public Integer getTranId() {
		return this.tranId;
	}

	public Date getTransactionDate() {
		return this.transactionDate;
	}

	public String getTransactionType() {
		return this.transactionType;
	}

	public void setEffectivePostDate(Date args) {
		this.effectivePostDate = args;
	}

	public void setEligibleAmount(Integer args) {
		this.eligibleAmount = args;
	}

	public void setEpsilonTransactionId(Integer args) {
		this.epsilonTransactionId = args;
	}

	public void setGrossAmount(Integer args) {
		this.grossAmount = args;
	}

	public void setLocation(String args) {
		this.location = args;
	}

	public void setPlanOption(Integer args) {
		this.planOption = args;
	}

	public void setPostSeqNo(Integer args) {
		this.postSeqNo = args;
	}

	/**
	 * Replaces the list reference outright; the passed list is shared, not copied.
	 */
	public void setRewardsPointList(List<RewardsPointItem> args) {
		this.rewardsPointList = args;
	}

	public void setTotalPoints(Integer args) {
		this.totalPoints = args;
	}

	public void setTranId(Integer args) {
		this.tranId = args;
	}

	public void setTransactionDate(Date args) {
		this.transactionDate = args;
	}

	public void setTransactionType(String args) {
		this.transactionType = args;
	}
}
