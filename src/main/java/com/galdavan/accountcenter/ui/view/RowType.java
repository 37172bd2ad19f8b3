package com.galdavan.accountcenter.ui.view;

/**
 * Position of a row in its list, which decides the borders drawn around it.
 */
public enum RowType {
    first, middle, last, one
}
