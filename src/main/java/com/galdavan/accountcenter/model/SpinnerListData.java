package com.galdavan.accountcenter.model;

import java.io.Serializable;

/**
 * An entry of a multi-select spinner: id, shown name, the type it stands for, and whether it is
 * selected.
 */
public class SpinnerListData implements Serializable {
    private int id;
    private String name;
    private String type;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
