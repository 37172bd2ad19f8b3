/*
 * Offers paperless enrollment after sign-up and gives the user two exits. Enroll swaps in
 * PaperlessEnrollmentAgreement and passes it the destination from the arguments. "No thanks" posts
 * the continue route on the bus straight away. buildContinueRoute is shared with the agreement, so
 * both exits end in the same MVC enrollment route. The screen's texts are set in onResume from
 * content configuration, each with a bundled fallback, so onCreateView must already have bound the
 * views.
 */
package com.galdavan.accountcenter.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.TextViewBody;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;

/**
 * Offered right after sign-up when paperless statements are enabled and the new account is not
 * enrolled. Enrolling goes through the paperless agreement; either way the user then continues to
 * MVC enrollment and the registration's destination.
 */
@AnalyticsPage("NAC:Public:SignUp:PaperlessEnrollment")
public class PaperlessEnrollmentBenefitsFragment extends ADSNACFragment {

    /**
     * Package-private so that PaperlessEnrollmentAgreement stores and reads the destination under
     * this same argument key.
     */
    static final String DESTINATION_KEY = "DESTINATION_KEY";

    private TextViewHeadline headline;
    private TextViewBody body;
    private ADSButtonStickyView enrollButton;
    private ADSTextViewLink noThanks;

    public static PaperlessEnrollmentBenefitsFragment newInstance(WorkflowRegistry destination) {
        PaperlessEnrollmentBenefitsFragment fragment = new PaperlessEnrollmentBenefitsFragment();
        Bundle args = new Bundle();
        args.putSerializable(DESTINATION_KEY, destination);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same route RegistrationCreateAccountFragment posts when no paperless offer is made: MVC
     * enrollment first, carrying the route to the destination under DESTINATION_KEY.
     */
    static RouteChangeRequest buildContinueRoute(WorkflowRegistry destination, boolean embedded) {
        // Inner route to the final destination. It hides the back button when the plug-in is
        // embedded, applies withPreviousAsExitNAC, and also carries the destination itself under
        // "DESTINATION_KEY".
        RouteChangeRequest destinationRoute = new RouteChangeRequest(destination, TransitionType.SLIDE_HORIZONTAL)
                .withProperty("animate", true)
                .withProperty("hideBackButton", embedded)
                .withProperty("DESTINATION_KEY", destination)
                .withPreviousAsExitNAC();
        // Outer route, the one actually posted: MVC enrollment, carrying the inner route under
        // "DESTINATION_KEY" and the registration flag. For example, an embedded plug-in with
        // destination SECURE_HOME yields an MVC enrollment route whose "DESTINATION_KEY" holds a
        // SECURE_HOME route with "hideBackButton" set to true.
        return new RouteChangeRequest(WorkflowRegistry.MVC_ENROLLMENT, TransitionType.SLIDE_HORIZONTAL)
                .withProperty("DESTINATION_KEY", destinationRoute)
                .withProperty("MVC_REGISTRATION_FLAG", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Injector.inject(this);
        view = inflater.inflate(R.layout.ads_fragment_paperless_enrollment_benefits, container, false);
        headline = (TextViewHeadline) view.findViewById(R.id.adsnac_paperless_benefits_tv_headline);
        body = (TextViewBody) view.findViewById(R.id.adsnac_paperless_benefits_tv_body);
        enrollButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_paperless_benefits_bt_enroll);
        noThanks = (ADSTextViewLink) view.findViewById(R.id.adsnac_paperless_benefits_tvl_no_thanks);

        // Read once and made final so that both click listeners capture the same destination.
        final WorkflowRegistry destination = (WorkflowRegistry) getArguments().getSerializable(DESTINATION_KEY);
        enrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:SignUp:PaperlessEnrollment:Enroll");
                // Enrolling posts no request here. The agreement screen sends the request and
                // posts the continue route itself once the server answers.
                plugin.getFragmentController().changeFragments(PaperlessEnrollmentAgreement.newInstance(destination),
                        TransitionType.SLIDE_HORIZONTAL);
            }
        });
        noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:SignUp:PaperlessEnrollment:NoThanks");
                // Skipping enrollment sends no request and leaves through the same route the
                // agreement uses.
                bus.post(buildContinueRoute(destination, plugin.isEmbedded()));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar();
        setActionBarTransparent(false);
        setRightListener(null);
        // With the back button hidden, the only ways off this screen are enroll and "no thanks".
        getSharedActionBar().hideBackButton();
        // Each text below prefers its content-configuration key and falls back to the bundled
        // string of the same meaning.
        setActionBarTitle(plugin.getContentConfigurationValue("paperlessEnrollmentTitle", getString(R.string.adsnac_paperless_title)));
        headline.setText(plugin.getContentConfigurationValue("paperlessEnrollmentHeadline", getString(R.string.adsnac_paperless_headline)));
        body.setText(plugin.getContentConfigurationValue("paperlessEnrollmentBody", getString(R.string.adsnac_paperless_body)));
        enrollButton.setLabel(plugin.getContentConfigurationValue("paperlessEnrollmentButton", getString(R.string.adsnac_paperless_enroll)));
        noThanks.setText(plugin.getContentConfigurationValue("paperlessEnrollmentNoThanks", getString(R.string.adsnac_paperless_no_thanks)));
    }

    @Override
    public boolean shouldAllowPrompt() {
        return false;
    }
}
