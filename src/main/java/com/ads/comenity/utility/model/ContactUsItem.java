/*
 * Describes one contact entry read from JSON: a header plus address, contact hours and two phone
 * numbers. Most details come as a pair of Strings, a Text field and a matching TextValue field,
 * and contact hours add a separate note. Every field is a String, so any key the JSON leaves out
 * reads back as null.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUsItem {
    /**
     * addressText and addressTextValue are independent fields; this class never checks that both
     * are present, so a caller may get a label with no value or the reverse.
     */
    @SerializedName("addressText")
    @Expose
    private String addressText;
    @SerializedName("addressTextValue")
    @Expose
    private String addressTextValue;
    /**
     * contactHoursNoteText has no TextValue partner, unlike the other groups.
     */
    @SerializedName("contactHoursNoteText")
    @Expose
    private String contactHoursNoteText;
    @SerializedName("contactHoursText")
    @Expose
    private String contactHoursText;
    @SerializedName("contactHoursTextValue")
    @Expose
    private String contactHoursTextValue;
    /**
     * Phone numbers are kept as raw Strings with no format check or normalization, so whatever the
     * JSON holds, including spaces or punctuation, is returned unchanged.
     */
    @SerializedName("firstPhoneNoText")
    @Expose
    private String firstPhoneNoText;
    @SerializedName("firstPhoneNoTextValue")
    @Expose
    private String firstPhoneNoTextValue;
    @SerializedName("headerText")
    @Expose
    private String headerText;
    /**
     * The second phone pair is as optional as the first: if its keys are absent both fields are
     * null, which is the only sign here that an entry has one number.
     */
    @SerializedName("secondPhoneNoText")
    @Expose
    private String secondPhoneNoText;
    @SerializedName("secondPhoneNoTextValue")
    @Expose
    private String secondPhoneNoTextValue;

    public String getAddressText() {
        return addressText;
    }

    public String getAddressTextValue() {
        return addressTextValue;
    }

    public String getContactHoursNoteText() {
        return contactHoursNoteText;
    }

    public String getContactHoursText() {
        return contactHoursText;
    }

    public String getContactHoursTextValue() {
        return contactHoursTextValue;
    }

    public String getFirstPhoneNoText() {
        return firstPhoneNoText;
    }

    public String getFirstPhoneNoTextValue() {
        return firstPhoneNoTextValue;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getSecondPhoneNoText() {
        return secondPhoneNoText;
    }

    public String getSecondPhoneNoTextValue() {
        return secondPhoneNoTextValue;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setAddressTextValue(String addressTextValue) {
        this.addressTextValue = addressTextValue;
    }

    public void setContactHoursNoteText(String contactHoursNoteText) {
        this.contactHoursNoteText = contactHoursNoteText;
    }

    public void setContactHoursText(String contactHoursText) {
        this.contactHoursText = contactHoursText;
    }

    public void setContactHoursTextValue(String contactHoursTextValue) {
        this.contactHoursTextValue = contactHoursTextValue;
    }

    public void setFirstPhoneNoText(String firstPhoneNoText) {
        this.firstPhoneNoText = firstPhoneNoText;
    }

    public void setFirstPhoneNoTextValue(String firstPhoneNoTextValue) {
        this.firstPhoneNoTextValue = firstPhoneNoTextValue;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setSecondPhoneNoText(String secondPhoneNoText) {
        this.secondPhoneNoText = secondPhoneNoText;
    }

    public void setSecondPhoneNoTextValue(String secondPhoneNoTextValue) {
        this.secondPhoneNoTextValue = secondPhoneNoTextValue;
    }

}
