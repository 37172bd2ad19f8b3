package com.ads.comenity;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The device's view animators (the plug-in's title switcher) run Android's own code. Robolectric's stock shadow keeps
 * the shown child apart from the field TextSwitcher.setText reads, so every other title went into the hidden child.
 */
@Implements(ViewAnimator.class)
public class ShadowViewAnimatorAsAndroid extends ShadowViewGroup {
}
