package com.galdavan.accountcenter.ui.view;

import android.os.Bundle;
import android.support.v4.b.r;

/**
 * Adds nothing to its superclass; onCreate only passes the saved state through.
 */
public class WrapperActivity extends r {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
