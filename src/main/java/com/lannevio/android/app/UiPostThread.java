/*
 * Thread whose only job is to post the activity's uiTask to its uiHandler; it does nothing when no
 * handler is set.
 */
package com.lannevio.android.app;

class UiPostThread extends Thread {
    final BaseActivity activity;

    UiPostThread(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        if (this.activity.uiHandler != null) {
            this.activity.uiHandler.post(this.activity.uiTask);
        }
    }
}
