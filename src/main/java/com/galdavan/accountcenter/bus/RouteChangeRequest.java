/*
 * Names a destination workflow and a transition type, plus a string-keyed map of serializable
 * extras that the router and workflows read. WorkflowRouter checks the PREVIOUS_KEY extra to
 * decide which back-stack tag to push.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.model.TransitionType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/*
 * Bus message for route changes between Workflows.
 */
public class RouteChangeRequest implements Serializable {
    private WorkflowRegistry destination;
    private TransitionType transitionType;

    private Map<String, Serializable> customData;

    public RouteChangeRequest(WorkflowRegistry destination, TransitionType transitionType){
        // Supplies a fresh mutable map, so setProperty and withProperty work right away.
        this(destination, transitionType, new HashMap<String, Serializable>());
    }

    public RouteChangeRequest(WorkflowRegistry destination, TransitionType transitionType, Map<String, Serializable> customData) {
        this.destination = destination;
        this.transitionType = transitionType;
        // The caller's map is kept by reference, not copied. Passing null leaves hasProperty
        // returning false, while setProperty and withProperty would throw.
        this.customData = customData;
    }

    public Map<String, Serializable> getCustomData() {
        return customData;
    }

    public WorkflowRegistry getDestination() {
        return destination;
    }

    public <T> T getProperty(String key) {
        // The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
        // caller uses the result.
        return (T) customData.get(key);
    }

    public <T> T getPropertyOrDefault(String key, T defaultValue) {
        if(defaultValue == null) {
            throw new IllegalArgumentException("defaultValue must not be null!");
        }
        // The stored value is returned only when its runtime class is exactly the default's class.
        // With an Integer 5 stored and default 0, the result is 5. With "5" stored, or no value,
        // the result is 0. A subclass of the default's class also yields the default.
        return hasProperty(key) && customData.get(key) != null ? ((Class<T>)customData.get(key).getClass() == (Class<T>)defaultValue.getClass() ? (T) getProperty(key) : defaultValue) : defaultValue;
    }

    public TransitionType getTransitionType() {return transitionType;}

    public boolean hasProperty(String key) {
        return customData != null && customData.containsKey(key);
    }

    public void setProperty(String key, Serializable value) {
        customData.put(key, value);
    }

    public void setTransitionType(TransitionType transitionType) {
        this.transitionType = transitionType;
    }

    /**
     * Marks this request so that going back from its destination exits the NAC.
     * @return RouteChangeRequest
     */
    public RouteChangeRequest withPreviousAsExitNAC() {
        // WorkflowRouter pushes this tag onto its back stack. When a dismissal later pops
        // EXIT_NAC, it clears the stack and hands off to the host's dismissal handler.
        return withProperty(WorkflowRouter.PREVIOUS_KEY, WorkflowRouter.EXIT_NAC);
    }

    /**
     * Returns this same request, so calls can be chained.
     */
    public RouteChangeRequest withProperty(String key, Serializable value) {
        this.customData.put(key, value);
        return this;
    }
}
