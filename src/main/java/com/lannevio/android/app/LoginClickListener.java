/*
 * Click handler for the login button. It hides the soft keyboard and rejects an empty user ID or
 * password by sending a message to the activity. Otherwise it starts a login attempt on a new
 * thread, guarded by a one-minute LoginTimeoutTask. The app's autoLogin flag acts as a busy flag:
 * once set, later clicks do nothing until it is cleared.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lannevio.android.app.broadcast.Broadcaster;

import java.util.Timer;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // While autoLogin is set, the whole click is ignored except for hiding the keyboard.
        if (!activity.app.autoLogin) {
            if ("".equals(activity.userIdField.getEditableText().toString())) {
                Bundle emptyUserNamebundle = new Bundle();
                emptyUserNamebundle.putString("MESSAGE", (String) activity.resources.getText(R.string.msg_empty_username));
                // Message code 42 carries its text under the MESSAGE key, and both empty-field
                // cases use it.
                activity.sendMessage(42, emptyUserNamebundle);
                return;
            }
            if ("".equals(activity.passwordField.getEditableText().toString())) {
                Bundle emptyPasswordbundle = new Bundle();
                emptyPasswordbundle.putString("MESSAGE", (String) activity.resources.getText(R.string.msg_empty_password));
                activity.sendMessage(42, emptyPasswordbundle);
                return;
            }
            // Set before the thread starts, so a second click during the attempt cannot launch
            // another one.
            activity.app.autoLogin = true;
            Broadcaster.reset();
            // Any earlier timer is cancelled so that only one timeout chain runs. LoginTimeoutTask
            // reschedules itself on this same timer.
            if (activity.loginTimer != null) {
                activity.loginTimer.cancel();
            }
            activity.loginTimer = new Timer();
            // Give up on the current server if login has not completed within a minute
            activity.loginTimer.schedule(new LoginTimeoutTask(activity), 60000);
            new Thread(activity.loginRunnable).start();
        }
    }
}
