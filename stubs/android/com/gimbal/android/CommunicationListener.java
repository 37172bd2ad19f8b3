package com.gimbal.android;

import java.util.List;

/**
 * Stand-in for the Gimbal SDK's communication callback.
 */
public abstract class CommunicationListener {

    /**
     * Called on the delivering thread with the communications of one delivery.
     */
    public void onCommunicationsReceived(List<Communication> communications) {
    }
}
