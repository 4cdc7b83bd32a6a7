/*
 * UI task posted by LoginTimeoutTask once no servers are left. It dismisses and clears the shared
 * progress dialog, then shows a short toast using the application context.
 */
package com.lannevio.android.app;

import android.widget.Toast;

class TimeoutDismissRunnable implements Runnable {
    final LoginTimeoutTask task;

    TimeoutDismissRunnable(LoginTimeoutTask loginTimeoutTask) {
        this.task = loginTimeoutTask;
    }

    @Override
    public void run() {
        BaseActivity.progressDialog.dismiss();
        BaseActivity.progressDialog = null;
        Toast.makeText(task.activity.app, R.string.msg_306, Toast.LENGTH_SHORT).show();
    }
}
