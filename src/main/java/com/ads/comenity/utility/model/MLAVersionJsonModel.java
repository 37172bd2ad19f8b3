/*
 * Holds three numbers that Gson reads from a JSON object: two ints and a double versionCode. The
 * accessors return and set them unchanged, and absent keys leave 0 or 0.0.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MLAVersionJsonModel {

    /**
     * Despite the "is" prefix this is an int, so the JSON must carry a number here rather than
     * true or false. The class itself gives no meaning to any value.
     */
    @SerializedName("isAppUpdateEnabled")
    @Expose
    private int isAppUpdateEnabled;
    @SerializedName("sessionTime")
    @Expose
    private int sessionTime;
    @SerializedName("versionCode")
    @Expose
    private double versionCode;

    public int getIsAppUpdateEnabled() {
        return isAppUpdateEnabled;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public double getVersionCode() {
        return versionCode;
    }

    public void setIsAppUpdateEnabled(int isAppUpdateEnabled) {
        this.isAppUpdateEnabled = isAppUpdateEnabled;
    }

    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setVersionCode(double versionCode) {
        this.versionCode = versionCode;
    }
}
