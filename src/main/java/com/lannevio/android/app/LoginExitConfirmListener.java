/*
 * Dialog handler that, before finishing the login screen, applies any pending account selection
 * and clears it, then marks the app as loaded.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class LoginExitConfirmListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginExitConfirmListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.getPendingAccount() != null) {
            activity.selectAccount(activity.getPendingAccount());
            // Cleared after use, so the pending account is applied only once.
            activity.setPendingAccount(null);
        }
        activity.app.loaded = true;
        activity.finish();
    }
}
