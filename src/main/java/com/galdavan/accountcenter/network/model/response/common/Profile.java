/*
 * Groups a profile's address, email, name, preferences and phone list from a JSON response.
 * Besides plain accessors and chainable with-methods, it picks the cell phone out of the phone
 * list by its type string.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.request.mobile.PhoneType;
import com.galdavan.accountcenter.network.model.response.login.login.Address;
import com.galdavan.accountcenter.network.model.response.login.login.Preferences;

import java.io.Serializable;
import java.util.List;

public class Profile implements Serializable {

    @Expose
    private Address address;
    @Expose
    private Email email;
    @Expose
    private Name name;
    @Expose
    private Preferences preferences;
    @Expose
    private List<Phone> phoneList;

    public Address getAddress() {
        return address;
    }

    /**
     * Returns the first phone whose type equals the string form of PhoneType.CELL_PHONE. It
     * returns null when phoneList is null or has no match, and when two entries match, the earlier
     * one wins. The constant's string is the receiver of equals, so a phone with a null type is
     * skipped rather than throwing.
     */
    public Phone getCellPhone() {

        if (phoneList != null) {
            for (Phone phone : phoneList) {
                if (PhoneType.CELL_PHONE.toString().equals(phone.getType())) {
                    return phone;
                }
            }
        }
        return null;
    }

    public Email getEmail() {
        return email;
    }

    public Name getName() {
        return name;
    }

    public List<Phone> getPhoneList() {
        return phoneList;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void setPhoneList(List<Phone> phoneList) {
        this.phoneList = phoneList;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public Profile withAddress(Address address) {
        this.address = address;
        return this;
    }

    public Profile withEmail(Email email) {
        this.email = email;
        return this;
    }

    public Profile withName(Name name) {
        this.name = name;
        return this;
    }

    public Profile withPhoneList(List<Phone> phoneList) {
        this.phoneList = phoneList;
        return this;
    }

    public Profile withPreferences(Preferences preferences) {
        this.preferences = preferences;
        return this;
    }
}
