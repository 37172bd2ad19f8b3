/*
 * Maps a request class to the entry that builds its variants. addEntry returns the registry, so
 * calls can be chained.
 */
package com.galdavan.accountcenter.network.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Request type to the entry that makes its variants.
 */
public class RequestRegistry {
    private final Map<Class<?>, RequestRegistryEntry> entries = new HashMap<>();

    /**
     * Adding the same class twice replaces the earlier entry.
     */
    public RequestRegistry addEntry(final Class<?> requestClass, final RequestRegistryEntry entry) {
        entries.put(requestClass, entry);
        return this;
    }

    /**
     * Returns null for a class that was never added.
     */
    public RequestRegistryEntry get(final Class<?> requestClass) {
        return entries.get(requestClass);
    }
}
