/*
 * Holds the account activity filter: a date range number, from/to date and amount strings, and a
 * list of selected types, defaulting to 0, empty strings and an empty list. anyActiveFilters
 * reports whether anything is set, while getActiveFilters counts filter groups. Setters return
 * this so calls can be chained.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.text.TextUtils;

import com.galdavan.accountcenter.model.SpinnerListData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * serializable holder for the filter settings of the account activity
 */
public class FilterParameter implements Serializable {

    /**
     * Any value above 0 makes anyActiveFilters return true.
     */
    private int dateRange = 0;

    private String dateFrom;
    private String dateTo;
    private String amountFrom;
    private String amountTo;

    private List<SpinnerListData> types;

    public FilterParameter() {
        dateFrom = "";
        dateTo = "";
        amountFrom = "";
        amountTo = "";
        types = new ArrayList<>();
    }

    /* logic methods */

    public boolean anyActiveFilters() {
        // Compares with equals, so a field set to null through a setter throws
        // NullPointerException here.
        return dateRange > 0 || !dateFrom.equals("") || !dateTo.equals("") || !amountFrom.equals("") || !amountTo.equals("") || types.size() > 0;
    }

    /**
     * Counts the date pair as one, the amount pair as one and each type as one: dateFrom set, both
     * amounts set and two types gives 1 + 1 + 2 = 4. dateRange is not counted, so dateRange 2
     * alone gives 0 while anyActiveFilters is true.
     */
    public int getActiveFilters() {
        int active = 0;

        if((dateFrom != null && !TextUtils.isEmpty(dateFrom)) || (dateTo != null && !TextUtils.isEmpty(dateTo)))
            active ++;

        if((amountFrom != null && !TextUtils.isEmpty(amountFrom)) || (amountTo != null && !TextUtils.isEmpty(amountTo)))
            active ++;

        active += types.size();

        return active;
    }

    /* getters & setters */

    public String getAmountFrom() {
        return amountFrom;
    }

    public String getAmountTo() {
        return amountTo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public int getDateRange() {
        return dateRange;
    }

    public String getDateTo() {
        return dateTo;
    }

    public List<SpinnerListData> getTypes() {
        // Returns the stored list itself, so changes made through it alter both counts.
        return types;
    }

    public FilterParameter setAmountFrom(String amountFrom) {
        this.amountFrom = amountFrom;
        return this;
    }

    public FilterParameter setAmountTo(String amountTo) {
        this.amountTo = amountTo;
        return this;
    }

    public FilterParameter setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
        return this;
    }

    public FilterParameter setDateRange(int dateRange) {
        this.dateRange = dateRange;
        return this;
    }

    public FilterParameter setDateTo(String dateTo) {
        this.dateTo = dateTo;
        return this;
    }

    public FilterParameter setTypes(List<SpinnerListData> types) {
        // Stores the given reference; a null list makes both counting methods throw on size().
        this.types = types;
        return this;
    }
}
