/*
 * Holds a person's name parts from a JSON response and formats them for display. The first-name,
 * last-name and full-name getters pass values through Utility.capitalizeFirstLetter, while the
 * other getters return stored values unchanged.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.utility.Utility;

import java.io.Serializable;

public class Name implements Serializable {

    @Expose
    private String changeDate;
    @Expose
    private String firstName;
    @Expose
    private String fullName;
    @Expose
    private String lastName;
    @Expose
    private String middleInitial;
    @Expose
    private String prefix;
    @Expose
    private String suffix;

    public String getChangeDate() {
        return changeDate;
    }

    public String getFirstName() {
        return Utility.capitalizeFirstLetter(firstName);
    }

    /**
     * Builds the result from firstName, an optional middleInitial and lastName on every call,
     * joined by single spaces; prefix and suffix are left out. With middleInitial null or empty,
     * the result is capitalizeFirstLetter(firstName), a space, then
     * capitalizeFirstLetter(lastName). With middleInitial "b", a third part sits between them.
     */
    public String getFullName() {
        StringBuilder fullName = new StringBuilder(Utility.capitalizeFirstLetter(firstName));

        // Only null and the empty string are skipped; a middle initial made of spaces is still
        // appended.
        if ((middleInitial != null) && !middleInitial.equals("")) {
            fullName.append(" ").append(Utility.capitalizeFirstLetter(middleInitial));
        }

        fullName.append(" ").append(Utility.capitalizeFirstLetter(lastName));
        return fullName.toString();
    }

    public String getLastName() {
        return Utility.capitalizeFirstLetter(lastName);
    }

    /**
     * Returned as stored, without the capitalizing applied inside getFullName.
     */
    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public Name withChangeDate(String changeDate) {
        this.changeDate = changeDate;
        return this;
    }

    public Name withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public Name withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public Name withMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
        return this;
    }

    public Name withPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public Name withSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }
}
