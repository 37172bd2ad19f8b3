package com.gimbal.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Gimbal SDK's communication attributes (called "a_2" by the host app): the
 * key/value pairs a campaign attaches to a communication.
 */
public class a_2 {

    private final Map<String, String> mValues;

    public a_2(Map<String, String> values) {
        mValues = values == null ? Collections.<String, String>emptyMap() : new HashMap<>(values);
    }

    /**
     * The value for the key, or null.
     */
    public String a(String key) {
        return mValues.get(key);
    }
}
