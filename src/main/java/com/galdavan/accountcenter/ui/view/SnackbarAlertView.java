/*
 * Shows a tappable alert bar built from an inflated layout that holds a text button, an icon and a
 * divider. Construction injects the plugin and analytics, applies the background, src and text
 * attributes, then applies the plugin's style colors. It then wires a composite click listener
 * whose first entry records an analytics action with the button label. Callers add more click
 * handlers through setOnClickListener, which feeds that same composite, and they show or hide the
 * whole bar by its visibility.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.utility.CompositeListener;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class SnackbarAlertView extends RelativeLayout {

    private Context context;
    private TextView button;
    private ImageView icon;
    private ImageView divider;
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected IAnalytics mAnalytics;
    private CompositeListener mButtonListeners;

    public SnackbarAlertView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeButtonView(context, attrs);
    }

    public SnackbarAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeButtonView(context, attrs);
    }

    /**
     * Builds a new composite each time, so any handler added earlier is dropped and only the
     * analytics tracking stays; setOnClickListener(null) relies on this to reset.
     */
    private void initializeButtonListener() {
        mButtonListeners = new CompositeListener();
        mButtonListeners.addOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.Alert", getLabel());
            }
        });
        button.setOnClickListener(mButtonListeners);
    }

    private void initializeButtonView(final Context context, final AttributeSet attrs) {
        this.context = context;
        Injector.inject(this);
        initializeView(attrs);
    }

    private void initializeView(AttributeSet attrs) {
        // TypedArray indices follow this array's order: 0 is background, 1 is src and 2 is text.
        int[] set = {android.R.attr.background, android.R.attr.src, android.R.attr.text};
        TypedArray a = context.obtainStyledAttributes(attrs, set);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children to the bar, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.ads_view_snackbaralert, this);
        button = (TextView) findViewById(R.id.adsnac_snackbaralert_button);
        icon = (ImageView) findViewById(R.id.adsnac_snackbaralert_icon);
        divider = (ImageView) findViewById(R.id.adsnac_snackbar_divider);
        // Hidden by default; only setDividerVisibility(true) shows it.
        divider.setVisibility(View.GONE);

        if(a.getDrawable(0) != null) {
            button.setBackground(a.getDrawable(0));
        }
        if(a.getDrawable(1) != null) {
            icon.setImageDrawable(a.getDrawable(1));
        }
        button.setText(a.getText(2));
        button.setAllCaps(false);

        a.recycle();
        // Style colors come after the XML attributes, so a configured warning color replaces any
        // background set in XML.
        setConfiguration();
        initializeButtonListener();

    }

    public String getLabel() {
        return button.getText().toString();
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden so the color goes to the button rather than the bar; setConfiguration uses it
        // for the warning color.
        button.setBackgroundColor(color);
    }

    public void setButtonHeight(int height) {
        button.getLayoutParams().height = height;
        // The icon is shorter than the button by twice the half margin; for example, a height of
        // 96 with a half margin of 8 gives an icon of 80. The layout params are changed in place,
        // so the sizes apply when the views are next laid out.
        icon.getLayoutParams().height = height - (int)(getResources().getDimension(R.dimen.adsnac_vertical_margin_half) * 2);
    }

    public void setConfiguration() {
        // Injects again so the plugin is set even when this is called from outside the
        // constructor; each missing style or color leaves the current color as it is.
        Injector.inject(this);
        if(plugin != null && plugin.getStyleConfiguration() != null) {
            if(plugin.getStyleConfiguration().getPrimaryActionColor() != null) {
                setLabelColor(Utility.parseColor(plugin.getStyleConfiguration().getPrimaryActionColor()));
            }
            if(plugin.getStyleConfiguration().getWarningColor() != null) {
                setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getWarningColor()));
            }
        }
    }

    public void setDividerVisibility(boolean isVisible) {
        if(isVisible)
            divider.setVisibility(VISIBLE);
        else
            divider.setVisibility(GONE);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setLabel(String text) {
        button.setText(text);
    }

    public void setLabelColor(int color) {
        button.setTextColor(color);
        divider.setBackgroundColor(color);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null listener does not remove tracking; it rebuilds the composite so that only the
        // analytics handler is left.
        if(l == null) {
            initializeButtonListener();
        }
        else {
            mButtonListeners.addOnClickListener(l);
        }
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }
}
