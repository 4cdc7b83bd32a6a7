/*
 * Click handler that, when the reset form has an email, shows the shared progress dialog and sends
 * the reset request. ResetPasswordCallback later dismisses the dialog.
 */
package com.lannevio.android.app;

import android.app.ProgressDialog;
import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPasswordClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // With a null email, no dialog appears and no request is sent.
        if (activity.passwordResetter.getEmail() != null) {
            BaseActivity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.resources.getString(R.string.please_wait), true);
            LoginActivity.resetPassword(this.activity, this.activity.passwordResetter.getEmail(), new ResetPasswordCallback(this));
        }
    }
}
