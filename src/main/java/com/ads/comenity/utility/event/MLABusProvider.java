package com.ads.comenity.utility.event;

import com.squareup.otto.Bus;

/**
 * This class initializes singleton instance of bus for global use.
 */

public class MLABusProvider {

    /**
     * Created once when the class loads, so every caller registers on and posts to this same bus.
     */
    private static final Bus BUS = new Bus();

    /**
     * Private Constructor to prevent instances getting created outside.
     */
    private MLABusProvider() {
    }

    /**
     * Returns bus instance.
     *
     * @return bus
     */
    public static Bus getInstance() {
        return BUS;
    }
}
