package com.galdavan.accountcenter.bus;

/**
 * Posted after the router has shown the screen of a route.
 */
public class FragmentChangedEvent {
    private final RouteChangeRequest routeChangeRequest;

    public FragmentChangedEvent(RouteChangeRequest routeChangeRequest) {
        this.routeChangeRequest = routeChangeRequest;
    }

    public RouteChangeRequest getRouteChangeRequest() {
        return routeChangeRequest;
    }
}
