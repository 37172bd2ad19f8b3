/*
 * Holds one analytics message as read from and written back to DatabaseHandler: its id, the
 * request string posted to the analytics URL, a retry count and an aid.
 */
package com.galdavan.accountcenter.analytics;

public class AnalyticsMessage {
	private int id;
	private String requestString;
	private int retries = 0;
	private String aid;

	public AnalyticsMessage() {

	}

	public AnalyticsMessage(int id, String requestString, int retries, String aid) {
		this.retries = retries;
		this.requestString = requestString;
		this.id = id;
		this.aid = aid;
	}

	/**
	 * Leaves id and retries at 0; the dispatcher raises retries by one after each failed post.
	 */
	public AnalyticsMessage(String requestString, String aid) {
		this.aid = aid;
		this.requestString = requestString;
	}

	public String getAid() {
		return this.aid;
	}

	public int getId() {
		return this.id;
	}

	public String getRequestString() {
		return this.requestString;
	}

	public int getRetries() {
		return this.retries;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

}
