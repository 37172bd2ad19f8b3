package com.galdavan.accountcenter.ui.settings;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.galdavan.accountcenter.settings.UserSetting;

/**
 * A preference for an on/off user setting. It is enabled only while the setting is offered to the
 * current user, which is asked each time.
 */
public class BooleanPreference extends Preference {

    private final UserSetting userSetting;

    public BooleanPreference(Context context, AttributeSet attrs, int defStyleAttr, UserSetting userSetting) {
        super(context, attrs, defStyleAttr);
        this.userSetting = userSetting;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled() && userSetting.isEnabled();
    }
}
