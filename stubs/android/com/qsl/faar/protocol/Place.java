package com.qsl.faar.protocol;

/**
 * Stand-in for the Gimbal SDK's internal server-protocol place model.
 */
public class Place {
}
