package com.galdavan.accountcenter.ui.settings;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Shows the settings list. The route may name a category (SETTINGS_NAME) to open directly, with
 * the title to show for it (SETTINGS_TITLE).
 */
public class SettingsWorkFlow extends SecureWorkflow {

    @Override
    protected void afterAuthentication(RouteChangeRequest request) {
        String name = request.getProperty(WorkflowRegistry.Constants.SETTINGS_NAME);
        String title = request.getProperty(WorkflowRegistry.Constants.SETTINGS_TITLE);
        plugin.getFragmentController().changeFragments(SettingsFragment.newInstance(name, title), TransitionType.SLIDE_HORIZONTAL);
    }

    @Override
    public String getOmnitureKey() {
        return "Settings";
    }
}
