package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.bus.RouteChangeRequest;

/**
 * Shows the screens of a workflow for one route change.
 */
public interface WorkflowPresenter {

    void present(RouteChangeRequest request);
}
