package com.galdavan.accountcenter.ui.mvcenrollment;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Offers digital card enrollment before the route carried under DESTINATION_KEY. After
 * registration (MVC_REGISTRATION_FLAG) the registration command decides; otherwise the default
 * command, which looks at the workflow that asked for enrollment (PREVIOUS_WORKFLOW).
 */
public class MvcEnrollmentWorkflow extends SecureWorkflow {

    public static final String DESTINATION_KEY = "DESTINATION_KEY";

    @Override
    protected void afterAuthentication(RouteChangeRequest request) {
        RouteChangeRequest finalDestination = request.getProperty(DESTINATION_KEY);
        WorkflowRegistry previousWorkflow = request.getProperty(WorkflowRegistry.Constants.PREVIOUS_WORKFLOW);
        if (request.getPropertyOrDefault(WorkflowRegistry.Constants.MVC_REGISTRATION_FLAG, false)) {
            new MVCEnrollmentRoutingCommands.RegistrationCommand(plugin, bus, finalDestination).route();
        } else {
            new MVCEnrollmentRoutingCommands.DefaultCommand(plugin, bus, finalDestination, previousWorkflow).route();
        }
    }

    @Override
    public String getOmnitureKey() {
        return "MvcEnrollment";
    }
}
