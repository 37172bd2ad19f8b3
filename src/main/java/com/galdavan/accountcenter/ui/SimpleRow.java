package com.galdavan.accountcenter.ui;

/**
 * A title/value pair shown as one row by SimpleRowArrayAdapter.
 */
public class SimpleRow {

    private final String rowTitle;
    private final String rowValue;

    public SimpleRow(String rowTitle, String rowValue) {
        this.rowTitle = rowTitle;
        this.rowValue = rowValue;
    }

    public String getRowTitle() {
        return rowTitle;
    }

    public String getRowValue() {
        return rowValue;
    }
}
