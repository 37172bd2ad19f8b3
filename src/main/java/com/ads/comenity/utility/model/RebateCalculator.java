package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rebate calculator content. The top bar title stays null when its JSON key is absent.
 */
public class RebateCalculator {

    @SerializedName("topBarTitle")
    @Expose
    private String topBarTitle;

    public String getTopBarTitle() {
        return topBarTitle;
    }

    public void setTopBarTitle(String topBarTitle) {
        this.topBarTitle = topBarTitle;
    }

}
