/*
 * Click handler that does not clear the login fields itself but posts a ClearFieldsRunnable to the
 * activity's handler.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearFieldsClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearFieldsClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handler.post(new ClearFieldsRunnable(this));
    }
}
