package com.galdavan.accountcenter.bus;

import android.view.View;

/**
 * Message carrying a click listener for the mobile virtual card
 *
 */
public class MvcClickListenerEvent {
    /**
     * Always null. Building an event with it posts an event that carries no listener.
     */
    public static View.OnClickListener REMOVE_CLICK_LISTENER = null;
    public View.OnClickListener mvcClickListener = null;
    /**
     * Public constuctor
     * @param onClickListener click listener
     */
    public MvcClickListenerEvent(View.OnClickListener onClickListener){
        mvcClickListener = onClickListener;
    }

}
