package com.qsl.faar.protocol;

/**
 * Stand-in for the Gimbal SDK's internal model of a place owned by an organization.
 */
public class OrganizationPlace extends Place {
}
