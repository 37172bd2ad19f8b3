package com.qsl.faar.service.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Gimbal SDK's internal validator base (called "e"): an ordered collection its
 * subclasses iterate while validating.
 */
public class e<T> implements Iterable<T> {

    private final List<T> mItems = new ArrayList<>();

    @Override
    public Iterator<T> iterator() {
        return mItems.iterator();
    }
}
