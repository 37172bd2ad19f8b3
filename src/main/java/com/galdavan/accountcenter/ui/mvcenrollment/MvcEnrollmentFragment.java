package com.galdavan.accountcenter.ui.mvcenrollment;

import com.squareup.otto.Subscribe;

import android.os.Bundle;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.network.model.response.error.MobileServiceError;
import com.galdavan.accountcenter.network.model.response.mobile.MobileEnrollmentResponse;
import com.galdavan.accountcenter.ui.digitalcard.EnrollmentAgreement;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;

/**
 * Digital card enrollment offered on the way to another destination (the card carousel, or the
 * screen after registration or linking). Whether the user enrolls or declines, the final
 * destination is posted next, marked to return to the secure home; the card routing then sees the
 * enrollment result.
 */
@AnalyticsPage("NAC:Secure:MVCEnrollment")
public class MvcEnrollmentFragment extends EnrollmentAgreement {

    private static final String FINAL_DESTINATION = "finalDestination";

    public static MvcEnrollmentFragment newInstance(RouteChangeRequest finalDestination) {
        MvcEnrollmentFragment fragment = new MvcEnrollmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FINAL_DESTINATION, finalDestination);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onEnrollmentFinished(boolean enrolled) {
        new MVCEnrollmentRoutingCommands.FinalDestinationCommand(plugin, bus,
                (RouteChangeRequest) getArguments().getSerializable(FINAL_DESTINATION)).route();
    }

    // The bus finds subscribers on the registered class only, so the handlers are declared here
    // again.
    @Subscribe
    @Override
    public void onMobileEnrollmentResponse(MobileEnrollmentResponse response) {
        super.onMobileEnrollmentResponse(response);
    }

    @Subscribe
    @Override
    public void onMobileServiceError(MobileServiceError error) {
        super.onMobileServiceError(error);
    }
}
