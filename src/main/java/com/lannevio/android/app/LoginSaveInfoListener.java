/*
 * Checkbox listener that syncs the save-login toggle and stores the choice in shared preferences.
 * When the toggle is on, it saves the user ID, the password encrypted by Rc4Encoder under
 * FormatUtils.getKey(), and the report group. When it is off, it removes all three keys.
 */
package com.lannevio.android.app;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.chart.Rc4Encoder;
import com.lannevio.android.app.util.FormatUtils;

class LoginSaveInfoListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginSaveInfoListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean z) {
        activity.saveLoginCheck.updateToggle(false, z);
        SharedPreferences.Editor edit = activity.prefs.edit();
        edit.putBoolean("SETTING_SAVE_LOGIN_INFO", activity.saveLoginCheck.isOn());
        // The values are taken from the fields at the moment the box is toggled; this listener
        // does not save later edits.
        if (activity.saveLoginCheck.isOn()) {
            edit.putString("SETTING_USER_ID", activity.userIdField.getEditableText().toString());
            Rc4Encoder dispatcher = new Rc4Encoder();
            dispatcher.setKey(FormatUtils.getKey());
            // Only the encrypted form of the password is written to preferences.
            edit.putString("SETTING_USER_PASSWORD", dispatcher.encrypt(activity.passwordField.getEditableText().toString()));
            edit.putString("report_group", activity.reportGroupField.getEditableText().toString());
        } else {
            edit.remove("SETTING_USER_ID");
            edit.remove("SETTING_USER_PASSWORD");
            edit.remove("report_group");
        }
        // commit() writes synchronously on the calling thread, so the values are stored before
        // this method returns.
        edit.commit();
    }
}
