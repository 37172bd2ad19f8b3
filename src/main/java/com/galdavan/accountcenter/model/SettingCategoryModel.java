package com.galdavan.accountcenter.model;

import java.util.ArrayList;

/**
 * A settings category: the rows it holds (settings or nested categories), or a page URL.
 */
public class SettingCategoryModel extends SettingBaseModel {
    private ArrayList<SettingBaseModel> items = new ArrayList<>();
    private String url;

    public ArrayList<SettingBaseModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<SettingBaseModel> items) {
        this.items = items;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
