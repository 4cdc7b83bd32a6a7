/*
 * Click handler that makes the top and bottom panels invisible. WebPageLoadClient makes them
 * visible again when a page finishes loading.
 */
package com.lannevio.android.app;

import android.view.View;

class HidePanelClickListener implements android.view.View.OnClickListener {
    final OnLineStatementActivity activity;

    HidePanelClickListener(OnLineStatementActivity onLineStatementActivity) {
        this.activity = onLineStatementActivity;
    }

    @Override
    public void onClick(View view) {
        activity.topPanel.setVisibility(View.INVISIBLE);
        activity.bottomPanel.setVisibility(View.INVISIBLE);
    }
}
