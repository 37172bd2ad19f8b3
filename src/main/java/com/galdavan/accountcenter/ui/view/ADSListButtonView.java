package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

/**
 * A tappable list row with a label and a detail arrow. Views declared inside it in a layout are
 * placed under the label. The label comes from the "label" attribute, or from the content
 * configuration key in "textContentKey".
 */
public class ADSListButtonView extends TappableAnimationView {

    private RelativeLayout container;
    private LinearLayout content;
    private TextView label;

    public ADSListButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ads_view_listbutton, this);
        container = (RelativeLayout) findViewById(R.id.adsnac_listbutton_container);
        content = (LinearLayout) findViewById(R.id.adsnac_listbutton_content);
        label = (TextView) findViewById(R.id.adsnac_listbutton_label);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ADSListButtonView, 0, 0);
        try {
            String text = a.getString(R.styleable.ADSListButtonView_label);
            String contentKey = a.getString(R.styleable.ADSListButtonView_textContentKey);
            if (contentKey != null && plugin != null && plugin.getContentConfigurationMap().get(contentKey) != null) {
                text = plugin.getContentConfigurationMap().get(contentKey);
            }
            label.setText(text);
        } finally {
            a.recycle();
        }
        if (plugin != null && plugin.getStyleConfiguration() != null
                && plugin.getStyleConfiguration().getFormLabelFieldTextColor() != null) {
            label.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));
        }
        container.setBackgroundResource(R.drawable.listbutton_background);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout file come after the inflated row; move them under the label.
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            content.addView(child);
        }
    }

    @Override
    protected View getBackgroundView() {
        return container;
    }

    public boolean checkEnabled() {
        return isEnabled();
    }

    /**
     * Greys the row out; it stays disabled.
     */
    public void setDisabled() {
        setEnabled(false);
        setAlpha(0.5f);
    }

    public void overwriteDefaultLabel(String text) {
        label.setText(text);
        label.setContentDescription(text);
    }

    /**
     * The last row of a list also gets a bottom border.
     */
    public void setLast() {
        container.setBackgroundResource(R.drawable.listbutton_last_background);
    }
}
