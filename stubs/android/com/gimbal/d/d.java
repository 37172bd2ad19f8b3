package com.gimbal.d;

/**
 * Stand-in for the Gimbal SDK's internal logger factory (called "d").
 */
public final class d {

    private d() {
    }

    /**
     * A logger named for the given class name.
     */
    public static c a(String name) {
        return new c(name);
    }
}
