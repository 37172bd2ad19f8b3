package com.b.a;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's Analytics class (called "d" by the host app): actions and
 * states are recorded through Config (m) in the device log; nothing leaves the machine.
 */
public final class d {

    private d() {
    }

    /**
     * Tracks a screen state with optional context data.
     */
    public static void a(String state, Map<String, Object> contextData) {
        m.record("state " + state, contextData);
    }

    /**
     * Tracks an action with optional context data.
     */
    public static void b(String action, Map<String, Object> contextData) {
        m.record("action " + action, contextData);
    }
}
