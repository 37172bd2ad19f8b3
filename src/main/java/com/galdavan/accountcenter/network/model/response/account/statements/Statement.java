/*
 * One statement entry: an id, the statement and run dates as strings, and a year-end flag. It is
 * Serializable, and Comparable so that a list can be sorted with compareTo's rules.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import java.io.Serializable;

public class Statement implements Serializable, Comparable<Statement> {
    private String tid;
    private String statementDate;
    private String statementRunDate;
    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    private Boolean yearEndStatement;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public String getStatementRunDate() {
        return statementRunDate;
    }

    public void setStatementRunDate(String statementRunDate) {
        this.statementRunDate = statementRunDate;
    }

    public Boolean getYearEndStatement() {
        return yearEndStatement;
    }

    public void setYearEndStatement(Boolean yearEndStatement) {
        this.yearEndStatement = yearEndStatement;
    }

    /**
     * Newest first by statement date (yyyy-MM-dd sorts as text); undated statements go last.
     */
    @Override
    public int compareTo(final Statement other) {
        // Null dates are handled first, because String.compareTo would throw on them.
        if (statementDate == null || other.statementDate == null) {
            // Only this undated gives 1, so this sorts after the other. Only the other undated
            // gives -1. Both undated gives 0, so their relative order is left to the sort.
            return statementDate == null ? (other.statementDate == null ? 0 : 1) : -1;
        }
        // The operands are reversed to get descending order: with yyyy-MM-dd text, the later date
        // compares greater, so this call returns a negative number when this is later, and this
        // sorts first.
        return other.statementDate.compareTo(statementDate);
    }
}
