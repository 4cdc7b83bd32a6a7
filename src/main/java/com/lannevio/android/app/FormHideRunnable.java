/*
 * Task posted by FormHideClickListener that hides the login activity's password reset form.
 */
package com.lannevio.android.app;

class FormHideRunnable implements Runnable {
    final FormHideClickListener listener;

    FormHideRunnable(FormHideClickListener formHideClickListener) {
        this.listener = formHideClickListener;
    }

    @Override
    public void run() {
        listener.activity.passwordResetter.hide();
    }
}
