/*
 * Click handler that posts a FormHideRunnable to the login activity's handler, which then hides
 * the password reset form.
 */
package com.lannevio.android.app;

import android.view.View;

class FormHideClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FormHideClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handler.post(new FormHideRunnable(this));
    }
}
