package com.gimbal.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Gimbal SDK's CommunicationManager. The real SDK receives communications from
 * its server when the device visits a place; here deliver() is that entry point (for tests or a
 * local driver). A delivery reaches the listeners only while Gimbal is started and receiving is on;
 * otherwise it is dropped and deliver returns false.
 */
public class CommunicationManager {

    private static final CommunicationManager INSTANCE = new CommunicationManager();

    private final List<CommunicationListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mReceiving;

    private CommunicationManager() {
    }

    public static CommunicationManager getInstance() {
        return INSTANCE;
    }

    public void addListener(CommunicationListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(CommunicationListener listener) {
        mListeners.remove(listener);
    }

    public void startReceivingCommunications() {
        mReceiving = true;
    }

    public void stopReceivingCommunications() {
        mReceiving = false;
    }

    public boolean deliver(Communication... communications) {
        if (!mReceiving || !d.isStarted() || communications.length == 0) {
            return false;
        }
        List<Communication> delivery = new ArrayList<>(Arrays.asList(communications));
        for (CommunicationListener listener : mListeners) {
            listener.onCommunicationsReceived(delivery);
        }
        return true;
    }
}
