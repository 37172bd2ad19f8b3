package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * Allows the ability to show a footer on any Activity/Fragment with minimal
 * effort by adding the following to an XML layout<br>
 * <br>
 * &lt;&lt;Context&gt;.FooterView&gt;<br>
 * <br>
 * 
 * The view comes with one attribute, which controls whether it forces the footer to show, in other words,
 * ignoring
 * the configuration:<br>
 * <strong>NOTE: This is the layout attribute, not an accountCenterConfiguration setting <em>app:alwaysShow</em></strong><br>
 * <br>
 * 
 * <strong>NOTE: Does NOT affect whether it is clickable or not, just if it is displayed.</strong><br>
 * <br>
 * 
 * Usage: <br>
 * &lt;ADSFooterView ...FooterView ... app:alwaysShow="True" /&gt;<br>
 * <br>
 * 
 */
public class FooterView extends RelativeLayout {

    /** The Constant TAG. */
    public static final String TAG = "FOOTER_VIEW";

    /** The privacy footer link. */
    private ADSTextViewLink privacyFooterLink;

    /** The copyright. */
    private TextView copyright;

    /** The context. */
    private Context context;

    /** The attr always show. */
    private boolean attrAlwaysShow;

    /** The m analytics. */
    @Inject
    protected IAnalytics mAnalytics;

    @Inject
    protected ADSNACPlugin plugin;

    /**
     * Instantiates a new footer view.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeFooter(context, attrs);
    }

    /**
     * Instantiates a new footer view.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public FooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeFooter(context, attrs);
    }

    /**
     * Initialize footer.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    private void initializeFooter(Context context, AttributeSet attrs) {
        this.context = context;
        // Must run before initializeView, which reads plugin and mAnalytics straight away.
        Injector.inject(this);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.FooterView,
                0, 0);

        // A failure reading the attribute is only logged and attrAlwaysShow keeps false, so the
        // configuration alone then decides visibility. The typed array is recycled either way.
        try {
            attrAlwaysShow = a.getBoolean(R.styleable.FooterView_alwaysShow, false);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        finally {
            a.recycle();
        }

        initializeView();
    }

    /**
     * Inits the view.
     */
    private void initializeView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_footer, this);

        // Hide the footer unless the configuration or the layout attribute asks for it
        if (!Boolean.parseBoolean(plugin.getContentConfigurationMap().get("isLegalFooterVisible")) && !attrAlwaysShow) {
            // A missing key yields null, which parseBoolean reads as false, so the footer hides
            // unless alwaysShow is set. From the configuration, only "true" in any letter case
            // shows it.
            this.setVisibility(View.GONE);
        }
        else {
            // These views are looked up only for a visible footer; for a hidden one they stay
            // null, and nothing here touches them.
            privacyFooterLink = (ADSTextViewLink) this.findViewById(R.id.adsnac_footer_tv_moreinfo);
            copyright = (TextView) this.findViewById(R.id.adsnac_footer_tv_copyright);
            setConfiguration();
            setClickListeners();
        }
    }

    /**
     * Sets the click listeners.
     */
    private void setClickListeners() {
        // Logs the tap first, then opens the URL that setConfiguration stored on the link, titled
        // with the configured legal footer title.
        privacyFooterLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.BottomNav", "Legal, Privacy & More Information");
                plugin.getFragmentController().changeFragments(GenericWebViewFragment.newInstance(privacyFooterLink.getUrl(), plugin.getContentConfiguration().getLegalFooterTitle(),
                        "NAC:Secure:Settings:TermsAndHelp", "tableview"));
            }
        });
    }

    /**
     * Sets the configuration.
     */
    private void setConfiguration() {
        // In the layout editor, or without a style configuration, the inflated texts and colors
        // stay as they are.
        if (!this.isInEditMode() && plugin.getStyleConfiguration() != null) {
            if (privacyFooterLink != null) {
                privacyFooterLink.setText(plugin.getContentConfiguration().getLegalFooter());
                // The link color is changed only when one is configured; otherwise the layout's
                // color remains.
                if (plugin.getStyleConfiguration().getTextLink() != null) {
                    privacyFooterLink.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getTextLink()));
                }
                privacyFooterLink.setUrl(plugin.getContentConfiguration().getLegalFooterUrl());
            }
            copyright.setText(plugin.getContentConfiguration().getFooterCopyrightText());
            if (plugin.getStyleConfiguration() != null && plugin.getStyleConfiguration().getBodyColor() != null) {
                copyright.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
            }
        }
    }

}
