/*
 * Layout that watches touches passing through it and posts a TouchEvent on the bus, at most once
 * every five seconds (SECONDS_TO_DELAY/2). Touches are never consumed, because the default
 * interception result is always returned.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.TouchEvent;

import java.util.Calendar;

import javax.inject.Inject;

public class ADSTouchCaptureLayer extends RelativeLayout {

    @Inject
    public Bus bus;

    private final int SECONDS_TO_DELAY = 10;

    private String TAG = getClass().getSimpleName();
    /**
     * Holds the time after which the next touch posts again; it starts at construction time, so
     * the first touch after that posts.
     */
    private Calendar calendar = Calendar.getInstance();

    public ADSTouchCaptureLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Injector.inject(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            Log.d( TAG, "Refreshing Session" );
            bus.post(new TouchEvent());
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Moves the deadline to now plus 5 seconds: a touch at t=0 posts, one at t=3s is
            // skipped, one at t=6s posts.
            calendar.add(Calendar.SECOND, SECONDS_TO_DELAY/2);
        }
        return super.onInterceptTouchEvent(ev);
    }

}
