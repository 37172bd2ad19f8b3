package com.galdavan.accountcenter.bus;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.network.model.request.login.logout.ACLogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.OAuthLogoutRequest;
import com.galdavan.accountcenter.ui.Workflow;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;
import java.util.Stack;

import javax.inject.Inject;

/*
 * A simple WorkflowRouter to help route between Workflows.
 * This takes Bus events from Workflows and callbacks from the UI system
 * to present the correct Workflows and Fragments.
 */
public class WorkflowRouter {

    /**
     * Custom-data key holding the back-stack tag to return to. A value of EXIT_NAC makes the next
     * dismissal leave the whole plugin.
     */
    public static final String PREVIOUS_KEY = "PREVIOUS";
    public static final String DESTINATION_KEY = "DESTINATION_KEY";
    public static final String EXIT_NAC = "EXIT_NAC";
    public static final String SIXTY_DAYS_BACK_BUTTON = "SIXTY_DAYS_BACK_BUTTON";
    public static final String SIXTY_DAYS_SUCCESS_PAYMENT_REDIRECT = "SIXTY_DAYS_SUCCESS_PAYMENT_REDIRECT";

    public static final String ACTION_BAR_TITLE_KEY = "ACTION_BAR_TITLE_KEY";

    @Inject
    Bus bus;

    @Inject
    ADSNACPlugin plugin;

    /**
     * Back-stack tags. A route pushes at most one, each back or dismissal pops one, and logout
     * clears them all.
     */
    private Stack<String> previousStack;
    private Object lastBackgroundRequest;//null unless needed to replay a message that came in the background
    public Workflow currentWorkFlow;

    public WorkflowRouter() {
        Injector.inject(this);
        previousStack = new Stack<String>();
        bus.register(this);
    }

    @Subscribe
    public void back(BackRequest backRequest) {
        // The stack may be empty here (after logout or a repeated tag), so pop only when not empty.
        if (!previousStack.isEmpty()) {
            previousStack.pop();
        }
        plugin.getFragmentController().back();
    }

    public String getCurrentWorkFlowOmnitureKey(){return currentWorkFlow.getOmnitureKey();}

    @Subscribe
    public void onDismissalRequest(DismissalRequest dismissalRequest) {
        if (plugin.isBackgrounded()) {//delay; arrived from background
            // Only the latest backgrounded request is kept. An earlier one is overwritten.
            lastBackgroundRequest = dismissalRequest;
        }
        else if (previousStack.isEmpty()) {//dismiss to the host app
            // A host may give no dismissal handler (the other branch below checks the same).
            if (plugin.getDismissalHandler() != null) {
                plugin.getDismissalHandler().handleDismissal(dismissalRequest.getActivity());
            }
        }
        else {
            // The popped tag decides the result: EXIT_NAC leaves the plugin, any other tag returns
            // to that fragment.
            String destinationTag = previousStack.pop();
            if (EXIT_NAC.equals(destinationTag)) {//dismiss everything
                previousStack.clear();
                if (dismissalRequest != null && dismissalRequest.getActivity() != null && plugin != null && plugin.getDismissalHandler() != null) {
                    plugin.getDismissalHandler().handleDismissal(dismissalRequest.getActivity());
                }
            }
            else {//back to existing WorkflowID
                plugin.getFragmentController().back(destinationTag);//just pop fragment
            }
        }
    }

    @Subscribe
    public void onLogoutRequest(ACLogoutRequest logoutRequest) {
        logout();
    }


    @Subscribe
    public void onLogoutRequest(OAuthLogoutRequest logoutRequest) {
        logout();
    }

    /**
     * Private method to consolidate removal of all shared resources when a logout occurs
     */
    private void logout() {
        previousStack.clear();
        plugin.setPendingTransactionsSent(false);//reset for this Session
        Utility.destroy();
    }


    //called by Workflows
    @Subscribe
    public void onRouteWillChange(RouteChangeRequest routeChangeRequest) {
        if (plugin.isBackgrounded()) {
            // Same rule as dismissals: only the last request that arrives while backgrounded is
            // replayed by resume.
            lastBackgroundRequest = routeChangeRequest;
        }
        else {
            WorkflowRegistry destinationWorkflow = routeChangeRequest.getDestination();
            if (destinationWorkflow != null) {

                // Pushed before the new Workflow presents, so the stack's top backstack entry is
                // still the one being left.
                pushToPreviousStack(routeChangeRequest);

                try {
                    Log.d("MYTAG", "Workflow Router onRouteWillChange else destination = " + destinationWorkflow.getWorkflowClass().getSimpleName());
                    // Needs an accessible no-argument constructor. Reflection failures are
                    // rethrown unchecked.
                    currentWorkFlow = (destinationWorkflow.getWorkflowClass().newInstance());
                    currentWorkFlow.getPresenter().present(routeChangeRequest);

                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }

                //when Fragment is pushed then set last touch event and session time to current time
                ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
                if( applicationConfiguration != null) {
                    applicationConfiguration.setLastTouchEvent(new Date());
                    applicationConfiguration.setLastSessionStartDate(new Date());
                    bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
                }

                FragmentChangedEvent fragmentAdded = new FragmentChangedEvent(routeChangeRequest);
                bus.post(fragmentAdded);
            }
        }

    }

    /**
     * Method to calculate and push the previous backstack id to the stack
     *
     * @param routeChangeRequest the {@link RouteChangeRequest} message
     */

    private void pushToPreviousStack(RouteChangeRequest routeChangeRequest) {
        // Defaults to EXIT_NAC, so a first route without PREVIOUS makes going back dismiss the
        // plugin.
        String backstackId = EXIT_NAC;

        if (routeChangeRequest.hasProperty(PREVIOUS_KEY)) {
            // A PREVIOUS value that is not a String yields "", because the default's class is
            // String.
            backstackId = routeChangeRequest.getPropertyOrDefault(PREVIOUS_KEY, "");
        }
        //if the "PREVIOUS" value is not sent in the RouteChangeRequest, fetch the
        // Current Top Backstack and set PREVIOUS to that
        else if (!previousStack.isEmpty()) {
            FragmentManager.BackStackEntry backStackEntry = plugin.getFragmentController().getTopBackStackEntry();
            if (backStackEntry != null) {
                backstackId = backStackEntry.getName();
            }
        }

        // A tag equal to the current top is not pushed again, so repeated routes from one place
        // need only one back.
        if (previousStack.isEmpty() || !backstackId.equals(previousStack.peek())) {
            previousStack.push(backstackId);
        }
    }

    /*
     * Replays the request that arrived while the plugin was in the background.
     */
    public void resume() {
        // Replays at most one saved request and then forgets it.
        if (lastBackgroundRequest != null) {
            bus.post(lastBackgroundRequest);
            lastBackgroundRequest = null;
        }
    }

}
