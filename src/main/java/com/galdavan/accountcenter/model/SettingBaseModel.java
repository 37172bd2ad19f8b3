package com.galdavan.accountcenter.model;

/**
 * A row of the settings list: its id (name), its label and the smaller text under the label.
 */
public abstract class SettingBaseModel {
    private String name;
    private String label;
    private String subLabel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }
}
