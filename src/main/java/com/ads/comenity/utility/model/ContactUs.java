/*
 * Holds a contact screen's title and background image name together with a list of ContactUsItem
 * entries, each parsed from the contactUsItem JSON array.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUs {
    @SerializedName("backgroundImageName")
    @Expose
    private String backgroundImageName;
    @SerializedName("topBarTitle")
    @Expose
    private String topBarTitle;
    /**
     * Starts as null and stays null when the key is missing, so an absent array differs from an
     * empty one; the getter hands back this same list, not a copy.
     */
    @SerializedName("contactUsItem")
    @Expose
    private List<ContactUsItem> contactUsItem = null;

    public String getBackgroundImageName() {
        return backgroundImageName;
    }

    public List<ContactUsItem> getContactUsItem() {
        return contactUsItem;
    }

    public String getTopBarTitle() {
        return topBarTitle;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        this.backgroundImageName = backgroundImageName;
    }

    public void setContactUsItem(List<ContactUsItem> contactUsItem) {
        this.contactUsItem = contactUsItem;
    }

    public void setTopBarTitle(String topBarTitle) {
        this.topBarTitle = topBarTitle;
    }

}
