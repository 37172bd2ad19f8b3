package com.galdavan.accountcenter.ui.view;

/**
 * Told which link of a text view was tapped (the URL, or the number of a tel: link).
 */
public interface OnTextLinkClicked {
    void linkClicked(String linkText);
}
