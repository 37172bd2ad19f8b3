package com.galdavan.accountcenter.ui.digitalcard;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow;

/**
 * Opens the secure home with the digital card showing. The tiled secure home has no card page of
 * its own, so there the card carousel is opened instead.
 */
public class DigitalCardWorkflow extends SecureWorkflow {

    @Override
    protected void afterAuthentication(RouteChangeRequest request) {
        if (plugin.getContentConfiguration().isUseSSOSecureHome()) {
            bus.post(new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, request.getTransitionType(), request.getCustomData()));
        } else {
            new DigitalCardWorkflowPresenter().present(request);
        }
    }

    @Override
    protected boolean shouldGoBackToSavedRouteRequest() {
        return true;
    }

    @Override
    public String getOmnitureKey() {
        return "DigitalCard";
    }

    public static class DigitalCardWorkflowPresenter extends SecureHomeWorkflow.SecureHomeWorkflowPresenter {

        @Override
        protected boolean shouldShowDigitalCard() {
            return true;
        }
    }
}
