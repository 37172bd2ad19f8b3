package com.gimbal.d;

/**
 * Stand-in for the Gimbal SDK's internal logger (called "c"); it carries the name it was made for.
 */
public class c {

    private final String mName;

    c(String name) {
        mName = name;
    }
}
