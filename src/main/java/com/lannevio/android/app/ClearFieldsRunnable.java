/*
 * Task posted by ClearFieldsClickListener that blanks the user ID, password and report group
 * fields of the listener's login activity.
 */
package com.lannevio.android.app;

class ClearFieldsRunnable implements Runnable {
    final ClearFieldsClickListener listener;

    ClearFieldsRunnable(ClearFieldsClickListener clearFieldsClickListener) {
        this.listener = clearFieldsClickListener;
    }

    @Override
    public void run() {
        listener.activity.userIdField.setText("");
        listener.activity.passwordField.setText("");
        listener.activity.reportGroupField.setText("");
    }
}
