package com.galdavan.client.api;

/**
 * Host-facing type listed among the injection targets of ADSNACModule. Nothing in the plugin
 * calls it, so it carries no members.
 */
public class AllianceNPI {
}
