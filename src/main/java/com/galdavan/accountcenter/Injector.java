/*
 * Holds one process-wide Dagger ObjectGraph that other classes use to inject fields and look up
 * instances. init and initServices either create the graph from a module or extend it with plus,
 * then inject static fields. inject does nothing before init has run or when given null.
 */
package com.galdavan.accountcenter;

import dagger.ObjectGraph;

public final class Injector {
    private static ObjectGraph objectGraph = null;
    private static ObjectGraph servicesObjectGraph = null;

    public static void destroy() {
        objectGraph = null;
    }

    public static void init(Object module) {
        if (objectGraph == null) {
            objectGraph = ObjectGraph.create(module);
        } else {
            objectGraph = objectGraph.plus(module);
        }
        objectGraph.injectStatics();
    }

    public static void init(Object module, Object object) {
        init(module);
        Injector.inject(object);
    }

    public static void initServices(Object object) {
        if (objectGraph == null) {
            objectGraph = ObjectGraph.create(object);
        } else {
            objectGraph = objectGraph.plus(object);
        }
        objectGraph.injectStatics();
    }

    public static void inject(Object object) {
        if (objectGraph != null && object != null)
            objectGraph.inject(object);
    }

    public static void injectServices(Object object) {
        if (objectGraph != null && object != null)
            objectGraph.inject(object);
    }

    /**
     * Unlike inject, this has no null check, so calling it before init throws a
     * NullPointerException.
     */
    public static <T> T resolve(Class<T> clazz) {
            return objectGraph.get(clazz);
    }

}
