/*
 * Checkbox listener that syncs the platform-type toggle and saves its state as
 * SETTING_PLATFORM_TYPE. LoginTimeoutTask reads the same toggle to choose the primary server list.
 */
package com.lannevio.android.app;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class PlatformTypeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    PlatformTypeListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean z) {
        activity.platformTypeCheck.updateToggle(false, z);
        SharedPreferences.Editor edit = activity.prefs.edit();
        edit.putBoolean("SETTING_PLATFORM_TYPE", activity.platformTypeCheck.isOn());
        edit.commit();
    }
}
