/*
 * Dialog handler for the yes button. It asks the position list to liquidate the selected positions
 * and shows a request-sent toast when that call returns true. It then leaves selection mode.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;
import android.widget.Toast;

class LiquidateConfirmListener implements android.content.DialogInterface.OnClickListener {
    final OpenPositionSelectClickListener listener;

    LiquidateConfirmListener(OpenPositionSelectClickListener openPositionSelectClickListener) {
        this.listener = openPositionSelectClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (listener.activity.positionList.liquidateSelected()) {
            Toast.makeText(listener.activity, (CharSequence) listener.activity.resources.getString(R.string.msg_request_sent), Toast.LENGTH_LONG).show();
        }
        // The mode is flipped whether or not liquidation succeeded. A failed call therefore still
        // exits selection mode, just without the toast.
        listener.activity.selectionMode = !listener.activity.selectionMode;
        listener.activity.updateSelectionMode(listener.activity.selectionMode);
    }
}
