/*
 * Acts as the top-level object Gson builds from the JSON: four scalar fields plus a nested
 * MLACardAppData, which in turn holds the Content, Features and Theme objects. Callers reach the
 * nested data through getMLACardAppData(), which returns null when the MLACardAppData key is
 * absent.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MLABaseModel {

    @SerializedName("folderName")
    @Expose
    private String folderName;
    @SerializedName("MLACardAppData")
    @Expose
    private MLACardAppData mLACardAppData;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Stored as a double, so a JSON value of 2 reads as 2.0 and 2.10 reads as 2.1; an absent key
     * leaves 0.0.
     */
    @SerializedName("versionCode")
    @Expose
    private double versionCode;

    public String getFolderName() {
        return folderName;
    }

    public MLACardAppData getMLACardAppData() {
        return mLACardAppData;
    }

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public double getVersionCode() {
        return versionCode;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setMLACardAppData(MLACardAppData mLACardAppData) {
        this.mLACardAppData = mLACardAppData;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionCode(double versionCode) {
        this.versionCode = versionCode;
    }
}
