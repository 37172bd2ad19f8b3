package com.galdavan.accountcenter.ui;

/**
 * A screen flow the WorkflowRouter starts for a WorkflowRegistry route. Implementations need a
 * public no-argument constructor, because the router creates them by reflection.
 */
public interface Workflow {

    WorkflowPresenter getPresenter();

    /**
     * Key under which analytics errors raised in this flow are reported.
     */
    String getOmnitureKey();

    boolean isFeatureEnabled();
}
