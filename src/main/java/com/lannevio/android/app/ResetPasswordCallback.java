/*
 * Callback for a password reset request. It closes the shared progress dialog and reads the reply:
 * 0 clears and hides the reset form with a success toast. Any other number, or text that does not
 * parse as an integer, shows a failure toast.
 */
package com.lannevio.android.app;

import android.widget.Toast;

class ResetPasswordCallback implements ResultCallback {
    final ResetPasswordClickListener parent;

    ResetPasswordCallback(ResetPasswordClickListener resetPasswordClickListener) {
        this.parent = resetPasswordClickListener;
    }

    @Override
    public void onResult(String str) {
        BaseActivity.progressDialog.dismiss();
        // Cleared so that code checking BaseActivity.progressDialog, such as LoginTimeoutTask,
        // sees no dialog.
        BaseActivity.progressDialog = null;
        try {
            if (Integer.parseInt(str) == 0) {
                parent.activity.passwordResetter.reset();
                Toast.makeText(parent.activity, parent.activity.resources.getText(R.string.msg_reset_password_success), Toast.LENGTH_LONG).show();
                parent.activity.passwordResetter.hide();
                return;
            }
            Toast.makeText(parent.activity, parent.activity.resources.getText(R.string.msg_reset_password_fail), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(parent.activity, parent.activity.resources.getText(R.string.msg_reset_password_fail), Toast.LENGTH_LONG).show();
        }
    }
}
