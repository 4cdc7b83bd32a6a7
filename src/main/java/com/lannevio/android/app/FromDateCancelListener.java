/*
 * Click handler that closes the from-date picker without copying its value, so the from button
 * keeps its earlier date.
 */
package com.lannevio.android.app;

import android.view.View;

class FromDateCancelListener implements android.view.View.OnClickListener {
    final OnLineStatementActivity activity;

    FromDateCancelListener(OnLineStatementActivity onLineStatementActivity) {
        this.activity = onLineStatementActivity;
    }

    @Override
    public void onClick(View view) {
        activity.fromPicker.close();
    }
}
