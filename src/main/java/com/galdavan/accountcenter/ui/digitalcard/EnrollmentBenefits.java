/*
 * Builds the benefits screen from configuration: the enroll title, an HTML benefits text from the
 * content map, and continue and cancel buttons whose labels and colours come from content and
 * style configuration. Continue tracks the tap and swaps in the enrollment agreement. Cancel and
 * the action bar's left button both call goBack. On every resume the fragment controller's screen
 * is unblocked and the shared action bar is reset to shown and opaque, with the enroll title and
 * this screen's back listener.
 */
package com.galdavan.accountcenter.ui.digitalcard;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.ContentConfigurationConstants;
import com.galdavan.accountcenter.utility.Utility;

/**
 * What the digital card offers, shown to a user who has not enrolled. Continue leads to the
 * enrollment terms; cancel or back returns to secure home.
 */
@AnalyticsPage("NAC:Secure:DigitalCardBenefits")
public class EnrollmentBenefits extends ADSNACFragment {

    /**
     * Content map key of the benefits text, which may hold HTML markup.
     */
    private static final String BENEFITS_TEXT_KEY = "digitalCardEnrollmentBenefitsText";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This layout becomes the fragment's view field; the base call's return value is not used.
        view = inflater.inflate(R.layout.ads_fragment_enrollment_benefits, container, false);

        TextView title = (TextView) view.findViewById(R.id.adsnac_enrollment_benefits_title);
        title.setText(plugin.getContentConfiguration().getEnrollTitle());
        // Colours are configuration strings turned into colour ints by Utility.parseColor.
        title.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyHeadline()));

        String benefits = plugin.getContentConfigurationMap().get(BENEFITS_TEXT_KEY);
        TextView body = (TextView) view.findViewById(R.id.adsnac_enrollment_benefits_text);
        // Html.fromHtml renders the markup as styled text; a missing entry gives an empty body
        // rather than a failure on null.
        body.setText(benefits == null ? "" : Html.fromHtml(benefits));
        body.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));

        Button continueButton = (Button) view.findViewById(R.id.adsnac_enrollment_benefits_bt_continue);
        String continueText = plugin.getContentConfigurationMap().get(ContentConfigurationConstants.GLOBAL_CONTINUE_BUTTON_TEXT);
        // A configured label replaces the layout's text only when it is present and non-empty;
        // otherwise the layout's own label stays.
        if (!Utility.isNullOrEmpty(continueText)) {
            continueButton.setText(continueText);
        }
        continueButton.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getPrimaryActionColor()));
        continueButton.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getPrimaryActionBackground()));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.Button", "Enroll in Digital Card");
                // The agreement screen is pushed with a horizontal slide; accepting or declining
                // there decides where the user ends up.
                plugin.getFragmentController().changeFragments(EnrollmentAgreement.newInstance(), TransitionType.SLIDE_HORIZONTAL);
            }
        });

        Button cancelButton = (Button) view.findViewById(R.id.adsnac_enrollment_benefits_bt_cancel);
        String cancelText = plugin.getContentConfigurationMap().get(ContentConfigurationConstants.CANCEL_BUTTON_TEXT);
        if (!Utility.isNullOrEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getSecondaryActionColor()));
        cancelButton.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getSecondaryActionBackground()));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does the same as the action bar's left button set in onResume.
                goBack();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is unblocked each time this page comes into view, so a block left from an
        // earlier step does not freeze it.
        plugin.getFragmentController().unblockScreen();
        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle(plugin.getContentConfiguration().getEnrollTitle());
        // The action bar is shared, so its left listener is set again each time this screen
        // returns to view.
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }
}
