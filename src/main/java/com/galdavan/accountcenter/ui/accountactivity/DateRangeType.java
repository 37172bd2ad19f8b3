/*
 * Names the filter's date-range choices, each carrying a string code; toString returns that code
 * and findDateRangeType maps a code back to its constant.
 */
package com.galdavan.accountcenter.ui.accountactivity;

public enum DateRangeType {

    ANY("any"), TODAY("today"), LAST_7_DAYS("Last7Days"), LAST_30_DAYS("Last30Days"), THIS_MONTH("ThisMonth"), LAST_MONTH("LastMonth"), CUSTOM("Custom"), NOT_AVAILABLE("");

    String value;

    DateRangeType(String value) {
        this.value = value;
    }

    /**
     * method findDateRangeType - finds the Enum corresponding to the value passed
     *
     * @param value
     * @return Enum value
     */
    public static DateRangeType findDateRangeType(String value) {

        // Stays NOT_AVAILABLE when no code matches; matching is exact and case-sensitive, so
        // "last7days" yields NOT_AVAILABLE, and a null value throws NullPointerException.
        DateRangeType enumValue = NOT_AVAILABLE;

        if (value.equals(ANY.toString())) {
            enumValue = ANY;
        } else if (value.equals(TODAY.toString())) {
            enumValue = TODAY;
        } else if (value.equals(LAST_7_DAYS.toString())) {
            enumValue = LAST_7_DAYS;
        } else if (value.equals(LAST_30_DAYS.toString())) {
            enumValue = LAST_30_DAYS;
        } else if (value.equals(THIS_MONTH.toString())) {
            enumValue = THIS_MONTH;
        } else if (value.equals(LAST_MONTH.toString())) {
            enumValue = LAST_MONTH;
        } else if (value.equals(CUSTOM.toString())) {
            enumValue = CUSTOM;
        }

        return enumValue;
    }

    @Override
    public String toString() {
        return value;
    }

}
