/*
 * Click handler that empties the stored accounts, loads the store's current account into the
 * account field and the selection, and then opens a fresh login screen.
 */
package com.lannevio.android.app;

import android.content.Intent;
import android.view.View;

class AddAccountClickListener implements View.OnClickListener {
    final LoginActivity activity;

    AddAccountClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.accountStore.clear();
        // Read after clear(), so the field and selection show whatever the emptied store reports
        // as current.
        activity.currentAccount = activity.accountStore.current();
        activity.accountField.setText(activity.currentAccount);
        activity.selectAccount(activity.currentAccount);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
