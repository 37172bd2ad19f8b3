package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

/**
 * A phone of the profile. type is CP, PC, EC or OT; phone3 holds the last four digits.
 */
public class Phone implements Serializable {
    private String type;
    private Integer phone3;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPhone3() {
        return phone3;
    }

    public void setPhone3(Integer phone3) {
        this.phone3 = phone3;
    }
}
