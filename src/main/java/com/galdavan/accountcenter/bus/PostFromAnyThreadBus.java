package com.galdavan.accountcenter.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The plugin bus. Subscribers run on the main thread: a post from the main thread is delivered at
 * once (with Otto's queueing of nested posts), a post from any other thread is handed to the main
 * thread.
 */
public class PostFromAnyThreadBus extends Bus {
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public PostFromAnyThreadBus() {
        super(ThreadEnforcer.MAIN);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    PostFromAnyThreadBus.super.post(event);
                }
            });
        }
    }
}
