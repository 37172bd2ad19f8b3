/*
 * Maps each screen transition style to four animation resource ids: entry, exit, and the pop-entry
 * and pop-exit pair that plays when the transition is reversed. Callers read the ids through the
 * four getters.
 */
package com.galdavan.accountcenter.model;

import com.galdavan.accountcenter.R;

public enum TransitionType {

    /**
     * Uses the platform's own fade animations for all four slots, not app resources.
     */
    CROSSFADE(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out),
    SLIDE_VERTICAL(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom),
    /**
     * Differs from SLIDE_VERTICAL only in its entry animation.
     */
    SLIDE_VERTICAL_LONG(R.anim.slide_in_bottom_long, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom),
    SLIDE_VERTICAL_OUT(R.anim.slide_in_bottom_none, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom),
    /**
     * The new screen enters from the right and the old one leaves left; on pop the directions are
     * mirrored.
     */
    SLIDE_HORIZONTAL(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right),
    /**
     * Slides on the forward step but fades on pop.
     */
    SLIDE_VERTICAL_FADE_POP(R.anim.slide_in_bottom, R.anim.slide_out_bottom, android.R.anim.fade_in, android.R.anim.fade_out),
    /**
     * Holds the same four ids as SLIDE_VERTICAL.
     */
    SLIDE_VERTICAL_IN_VERTICAL_OUT(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom),
    SLIDE_VERTICAL_IN_VERTICAL_OUT_REVERSE(R.anim.slide_in_bottom, R.anim.slide_out_top, R.anim.slide_in_top_long, R.anim.slide_out_bottom_long),
    SLIDE_HORIZONTAL_TRANSACTIONS(R.anim.slide_in_right_transactions, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right),
    /**
     * All four ids are 0, which is not a valid Android resource id, so callers must treat it as no
     * animation.
     */
    DEFAULT(0, 0, 0, 0);

    private int entryAnimationResource;
    private int exitAnimationResource;
    private int popEntryAnimationResource;
    private int popExitAnimationResource;

    TransitionType(int entryAnimationResource, int exitAnimationResource, int popEntryAnimationResource, int popExitAnimationResource) {
        this.entryAnimationResource = entryAnimationResource;
        this.exitAnimationResource = exitAnimationResource;
        this.popEntryAnimationResource = popEntryAnimationResource;
        this.popExitAnimationResource = popExitAnimationResource;
    }

    public int getEntryAnimationResource() {
        return entryAnimationResource;
    }

    public int getExitAnimationResource() {
        return exitAnimationResource;
    }

    public int getPopEntryAnimationResource() {
        return popEntryAnimationResource;
    }

    public int getPopExitAnimationResource() {
        return popExitAnimationResource;
    }
}
