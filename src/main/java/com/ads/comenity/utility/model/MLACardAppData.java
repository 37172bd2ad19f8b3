/*
 * Groups three nested JSON objects under the keys Content, Features and theme, each deserialized
 * by Gson into its own type. Any absent key makes the matching getter return null.
 */
package com.ads.comenity.utility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MLACardAppData {

    /**
     * The keys Content and Features are capitalized and theme is not; the JSON must match each one
     * exactly.
     */
    @SerializedName("Content")
    @Expose
    private Content content;
    @SerializedName("Features")
    @Expose
    private Features features;
    @SerializedName("theme")
    @Expose
    private Theme theme;

    public Content getContent() {
        return content;
    }

    public Features getFeatures() {
        return features;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }
}
