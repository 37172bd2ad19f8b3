/*
 * Shows the digital card terms from configured content, with the email button hidden. Accepting
 * blocks the screen and posts an enrollment request on the bus. The response or the service error
 * arrives through the @Subscribe methods, and both unblock the screen. A success marks the
 * signed-in account as enrolled locally before leaving. Declining, back and success all leave
 * through onEnrollmentFinished, which chooses between showing the card on secure home and routing
 * to the digital card workflow.
 */
package com.galdavan.accountcenter.ui.digitalcard;

import com.squareup.otto.Subscribe;

import android.os.Bundle;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.mobile.MobileEnrollmentRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.MobileData;
import com.galdavan.accountcenter.network.model.response.error.MobileServiceError;
import com.galdavan.accountcenter.network.model.response.mobile.MobileEnrollmentResponse;
import com.galdavan.accountcenter.ui.common.BaseAgreementFragment;
import com.galdavan.accountcenter.ui.securehome.SecureHome;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.Utility;

/**
 * The digital card terms. Accepting enrolls the account in the digital card; on success the user
 * goes back to secure home with the card showing. Declining goes back to secure home.
 */
@AnalyticsPage("NAC:Secure:DigitalCardEnrollment")
public class EnrollmentAgreement extends BaseAgreementFragment {

    /**
     * Content map keys; a missing or empty title falls back to the general enroll title, while the
     * URL has no fallback.
     */
    private static final String AGREEMENT_TITLE_KEY = "digitalCardEnrollmentAgreementTitle";
    private static final String AGREEMENT_URL_KEY = "digitalCardEnrollmentAgreementUrl";

    public static EnrollmentAgreement newInstance() {
        return new EnrollmentAgreement();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideEmailButton();
    }

    @Override
    protected String fetchAgreementTitle() {
        String title = plugin.getContentConfigurationMap().get(AGREEMENT_TITLE_KEY);
        return Utility.isNullOrEmpty(title) ? plugin.getContentConfiguration().getEnrollTitle() : title;
    }

    @Override
    protected String fetchAgreementUrl() {
        return plugin.getContentConfigurationMap().get(AGREEMENT_URL_KEY);
    }

    @Override
    protected void onAgreementAccepted() {
        // Stays blocked until the enrollment answers.
        blockScreen();
        mAnalytics.trackAction("nac.Submit", "NAC:Secure:DigitalCardEnrollment:IAccept");
        mAnalytics.trackAction("nac.digitalCardEnrollmentStarts");
        // The request is built by requestFactory; its answer comes back as a
        // MobileEnrollmentResponse or MobileServiceError event below.
        bus.post(requestFactory.create(MobileEnrollmentRequest.class));
    }

    @Override
    protected void onAgreementDeclined() {
        mAnalytics.trackAction("nac.Cancel", "NAC:Secure:DigitalCardEnrollment:IDoNotAccept");
        // Declining finishes as not enrolled, so no card is shown.
        onEnrollmentFinished(false);
    }

    @Override
    protected void onBackClicked() {
        // Back counts as declining, with the same tracking.
        onAgreementDeclined();
    }

    @Override
    public boolean shouldAllowPrompt() {
        return false;
    }

    @Subscribe
    public void onMobileEnrollmentResponse(MobileEnrollmentResponse response) {
        unblockScreen();
        // The account now counts as enrolled, so the card and its pay button show at once.
        Account account = plugin.getUser().getAccount();
        // An account without mobile data gets a fresh MobileData, so the enrolled flag has
        // somewhere to be stored.
        if (account.getMobileData() == null) {
            account.setMobileData(new MobileData());
        }
        account.getMobileData().setEnrolled(true);
        mAnalytics.trackAction("nac.digitalCardEnrollmentComplete", "MVC Enroll");
        onEnrollmentFinished(true);
    }

    @Subscribe
    public void onMobileServiceError(MobileServiceError error) {
        unblockScreen();
        // On an error the screen is unblocked and stays open, and the error is marked handled and
        // shown as an agreement error.
        error.setHandled();
        displayAgreementError();
    }

    /**
     * Returns to secure home, showing the card once enrolled. Without a secure home behind this
     * screen, the digital card route opens one.
     */
    protected void onEnrollmentFinished(boolean enrolled) {
        // Going back happens first in every case; its result says whether it landed on secure
        // home, and the secure home is read afterwards.
        boolean backOnSecureHome = plugin.getFragmentController().back(SecureHomeFragment.class.getSimpleName());
        SecureHome secureHome = plugin.getFragmentController().getContainerFragment().getSecureHomeFragment();
        // Declining when going back did not reach secure home falls back to an ordinary goBack.
        if (!enrolled) {
            if (!backOnSecureHome) {
                goBack();
            }
        } else if (backOnSecureHome && secureHome != null) {
            secureHome.showDigitalCard();
        } else {
            // Enrolled, but with no secure home to show the card on: the digital card route opens
            // secure home with the card showing.
            bus.post(new RouteChangeRequest(WorkflowRegistry.DIGITAL_CARD, TransitionType.SLIDE_HORIZONTAL));
        }
    }
}
