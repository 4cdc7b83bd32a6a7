/*
 * Click handler that empties the login activity's account store; the account field and current
 * selection are left as they were.
 */
package com.lannevio.android.app;

import android.view.View;

class AccountResetClickListener implements View.OnClickListener {
    final LoginActivity activity;

    AccountResetClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.accountStore.clear();
    }
}
