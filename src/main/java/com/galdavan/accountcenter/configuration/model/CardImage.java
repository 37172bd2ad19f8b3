package com.galdavan.accountcenter.configuration.model;

import com.google.gson.annotations.Expose;

/**
 * One "card-image..." entry of the functional configuration: the image path (or, for the colour
 * entries, the colour) of a card key, with flags telling which face and size it is for.
 */
public class CardImage {
    @Expose private String key;
    @Expose private String path;
    @Expose private boolean front;
    @Expose private boolean back;
    @Expose private boolean mini;
    @Expose private boolean textColor;
    @Expose private boolean cardColor;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean getFront() {
        return front;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public boolean getBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public boolean getMini() {
        return mini;
    }

    public void setMini(boolean mini) {
        this.mini = mini;
    }

    public boolean isTextColor() {
        return textColor;
    }

    public void setTextColor(boolean textColor) {
        this.textColor = textColor;
    }

    public boolean isCardColor() {
        return cardColor;
    }

    public void setCardColor(boolean cardColor) {
        this.cardColor = cardColor;
    }
}
