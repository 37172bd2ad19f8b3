package com.galdavan.accountcenter.ui.view.interfaces;

/**
 * Asked to re-check a form after one of its fields changed.
 */
public interface EditTextValidationChangeRequest {
    void onValidationChangeRequest();
}
