/*
 * Click handler that posts a FormShowRunnable to the login activity's handler, which then shows
 * the password reset form.
 */
package com.lannevio.android.app;

import android.view.View;

class FormShowClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FormShowClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handler.post(new FormShowRunnable(this));
    }
}
