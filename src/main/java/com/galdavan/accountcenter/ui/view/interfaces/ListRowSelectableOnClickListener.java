package com.galdavan.accountcenter.ui.view.interfaces;

import android.view.View;

/**
 * Told which selectable row was tapped and the value the row carries.
 */
public interface ListRowSelectableOnClickListener<T> {
    void onClick(View v, T value);
}
