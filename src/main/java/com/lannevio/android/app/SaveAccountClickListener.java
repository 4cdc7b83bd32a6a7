/*
 * Click handler that adds the account field's text to the account store and then saves the store.
 */
package com.lannevio.android.app;

import android.view.View;

class SaveAccountClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SaveAccountClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.accountStore.add(activity.accountField.getText().toString());
        // save() runs after add(), so the new entry is included in what is saved.
        activity.accountStore.save();
    }
}
