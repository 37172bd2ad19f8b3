/*
 * Tints the check box's button with the configured general accent colour once, at construction; in
 * the layout editor, or when the plugin, style configuration or accent colour is missing, the
 * default tint stays.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * A check box whose box takes the configured accent colour.
 */
public class CheckBox extends AppCompatCheckBox {

    @Inject protected ADSNACPlugin plugin;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            Injector.inject(this);
            if (plugin != null && plugin.getStyleConfiguration() != null
                    && plugin.getStyleConfiguration().getGeneralAccentColor() != null) {
                // A single colour is used for every state, checked or not.
                setSupportButtonTintList(ColorStateList.valueOf(
                        Utility.parseColor(plugin.getStyleConfiguration().getGeneralAccentColor())));
            }
        }
    }
}
