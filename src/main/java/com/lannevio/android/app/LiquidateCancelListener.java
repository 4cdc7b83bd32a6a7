/*
 * Dialog handler for the no button of the liquidation prompt. It sends nothing and only flips the
 * activity's selection mode, then applies the new state.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class LiquidateCancelListener implements android.content.DialogInterface.OnClickListener {
    final OpenPositionSelectClickListener listener;

    LiquidateCancelListener(OpenPositionSelectClickListener openPositionSelectClickListener) {
        this.listener = openPositionSelectClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The prompt is shown only while selection mode is on, so this flip turns selection mode
        // off.
        listener.activity.selectionMode = !listener.activity.selectionMode;
        listener.activity.updateSelectionMode(listener.activity.selectionMode);
    }
}
