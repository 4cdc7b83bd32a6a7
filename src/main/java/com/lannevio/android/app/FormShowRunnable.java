/*
 * Task posted by FormShowClickListener that shows the login activity's password reset form.
 */
package com.lannevio.android.app;

class FormShowRunnable implements Runnable {
    final FormShowClickListener listener;

    FormShowRunnable(FormShowClickListener showClickListener) {
        this.listener = showClickListener;
    }

    @Override
    public void run() {
        listener.activity.passwordResetter.show();
    }
}
