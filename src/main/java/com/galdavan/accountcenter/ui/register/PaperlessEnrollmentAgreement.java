/*
 * Shows the paperless agreement and turns the user's choice into the next step. Accepting posts a
 * paperless enrollment request on the bus and blocks the screen until the response or the error
 * event arrives. Declining sends no request. Both the declined path and a successful response
 * leave through continueToDestination, which rebuilds the continue route from the destination that
 * newInstance stored in the arguments.
 */
package com.galdavan.accountcenter.ui.register;

import com.squareup.otto.Subscribe;

import android.os.Bundle;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.EnrollmentType;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.RegisterPaperlessRequest;
import com.galdavan.accountcenter.network.model.response.error.RegisterPaperlessError;
import com.galdavan.accountcenter.network.model.response.login.RegisterPaperlessResponse;
import com.galdavan.accountcenter.ui.common.BaseAgreementFragment;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Paperless statements agreement. Accepting enrolls the new account in paperless statements;
 * declining skips enrollment. Both then continue as the benefits screen's "no thanks" does.
 */
@AnalyticsPage("NAC:Public:SignUp:PaperlessAgreement")
public class PaperlessEnrollmentAgreement extends BaseAgreementFragment {

    /**
     * The destination is stored under the benefits fragment's argument key, because
     * continueToDestination reads it back with that same key. It must be a WorkflowRegistry, since
     * it is cast to one on the way out.
     */
    public static PaperlessEnrollmentAgreement newInstance(WorkflowRegistry destination) {
        PaperlessEnrollmentAgreement fragment = new PaperlessEnrollmentAgreement();
        Bundle args = new Bundle();
        args.putSerializable(PaperlessEnrollmentBenefitsFragment.DESTINATION_KEY, destination);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideEmailButton();
    }

    @Override
    protected String fetchAgreementTitle() {
        // The configured title is used when present; the bundled string is only the fallback.
        return plugin.getContentConfigurationValue("paperlessAgreementTitle", getString(R.string.adsnac_paperless_agreement_title));
    }

    @Override
    protected String fetchAgreementUrl() {
        // Unlike the title, the URL is passed no bundled fallback.
        return plugin.getContentConfigurationValue("paperlessAgreementUrl");
    }

    @Override
    protected void onAgreementAccepted() {
        mAnalytics.trackAction("nac.Submit", "I ACCEPT Paperless");
        // The screen stays blocked until onRegisterPaperlessResponse or onRegisterPaperlessError
        // unblocks it.
        blockScreen();
        bus.post(requestFactory.create(RegisterPaperlessRequest.class).initialize(EnrollmentType.ENROLLED));
    }

    @Override
    protected void onAgreementDeclined() {
        mAnalytics.trackAction("nac.Cancel", "I do not Accept Paperless");
        continueToDestination();
    }

    @Override
    public boolean shouldAllowPrompt() {
        return false;
    }

    @Subscribe
    public void onRegisterPaperlessResponse(RegisterPaperlessResponse response) {
        unblockScreen();
        // The in-memory profile is marked as enrolled only after the server has answered with a
        // response, not when the user taps accept.
        plugin.getUser().getAccount().getProfile().getPreferences().setPaperlessEnrollment(true);
        continueToDestination();
    }

    @Subscribe
    public void onRegisterPaperlessError(RegisterPaperlessError error) {
        unblockScreen();
        // The error is marked handled before the alert is shown. The user stays on this agreement
        // and can accept again or decline.
        error.setHandled();
        Utility.alertOneButtonTitle(getActivity(), plugin.getContentConfiguration().getErrorLoginTitle(),
                plugin.getContentConfiguration().getGlobalGenericError(),
                plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(), null);
    }

    private void continueToDestination() {
        // Builds the same route the benefits screen's "no thanks" posts, using the shared helper,
        // so both ways out of paperless enrollment end the same way.
        WorkflowRegistry destination = (WorkflowRegistry) getArguments().getSerializable(PaperlessEnrollmentBenefitsFragment.DESTINATION_KEY);
        bus.post(PaperlessEnrollmentBenefitsFragment.buildContinueRoute(destination, plugin.isEmbedded()));
    }
}
