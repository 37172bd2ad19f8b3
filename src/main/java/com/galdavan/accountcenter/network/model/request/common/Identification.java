/*
 * A government id stored as a kind and a value. It is serializable, and both fields can be
 * replaced after construction.
 */
package com.galdavan.accountcenter.network.model.request.common;

import java.io.Serializable;

public class Identification implements Serializable {
    /**
     * One of SSN, SIN or NIN. Nothing here rejects null.
     */
    private IdentificationType type;
    private String value;

    public Identification(final IdentificationType type, final String value) {
        this.type = type;
        this.value = value;
    }

    public IdentificationType getType() {
        return type;
    }

    public void setType(IdentificationType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
