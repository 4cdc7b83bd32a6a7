/*
 * Click handler that closes the to-date picker without copying its value, so the to button keeps
 * its earlier date.
 */
package com.lannevio.android.app;

import android.view.View;

class ToDateCancelListener implements android.view.View.OnClickListener {
    final OnLineStatementActivity activity;

    ToDateCancelListener(OnLineStatementActivity onLineStatementActivity) {
        this.activity = onLineStatementActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toPicker.close();
    }
}
