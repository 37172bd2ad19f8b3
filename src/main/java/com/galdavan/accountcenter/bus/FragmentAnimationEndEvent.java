package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.ui.ADSNACFragment;

/**
 * Posted when a plugin fragment's transition has ended.
 */
public class FragmentAnimationEndEvent {
    private final ADSNACFragment fragment;

    public FragmentAnimationEndEvent(ADSNACFragment fragment) {
        this.fragment = fragment;
    }

    public ADSNACFragment getFragment() {
        return fragment;
    }
}
