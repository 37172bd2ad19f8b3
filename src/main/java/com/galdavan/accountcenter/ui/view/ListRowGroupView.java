/*
 * Stacks its child rows top to bottom, because the constructor sets vertical orientation after the
 * layout attributes have been applied.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical group of selectable rows.
 */
public class ListRowGroupView extends LinearLayout {

    public ListRowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
