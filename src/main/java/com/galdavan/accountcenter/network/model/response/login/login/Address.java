/*
 * Serializable holder of two address lines, city, state and zip, all Strings. Transaction keeps
 * one as its location, and being Serializable lets that field serialize along with the
 * transaction.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import java.io.Serializable;

public class Address implements Serializable {
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    /**
     * A String rather than a number, so a zip like 02134 keeps its leading zero, and ZIP+4 forms
     * with a hyphen still fit.
     */
    private String zip;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
