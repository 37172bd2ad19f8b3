/*
 * Sets the home activity's toolbar field from a view tree and clears it again on unbind.
 */
package com.ads.comenity.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ads.comenity.R;

/**
 * Home Screen View Bindings
 */
public class MLAHomeActivity_ViewBinding implements Unbinder {
    private MLAHomeActivity target;

    public MLAHomeActivity_ViewBinding(MLAHomeActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a Toolbar; the quoted field name appears
        // in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mla_tool_bar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MLAHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the field is cleared, so a second unbind throws instead of running twice.
        this.target = null;

        target.mToolbar = null;
    }
}
