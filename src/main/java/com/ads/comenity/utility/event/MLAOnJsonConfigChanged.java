package com.ads.comenity.utility.event;

/**
 * Otto event posted on MLABusProvider once a downloaded app config and its images have replaced
 * the current data model. Subscribed screens re-apply their theme and content.
 */
public class MLAOnJsonConfigChanged {
}
