/*
 * Holds two dates fixed at construction in final fields, stored as passed, with no check that
 * start precedes end or that either is non-null.
 */
package com.galdavan.accountcenter.utility;

import java.util.Date;

/**
 * A date range: its first and last moment.
 */
public class PairDate {
    private final Date dateStart;
    private final Date dateEnd;

    public PairDate(Date dateStart, Date dateEnd) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }
}
