/*
 * Click handler for the liquidate button of the open position list. Outside selection mode it
 * turns selection mode on. In selection mode with at least one position selected, it asks for
 * confirmation: yes goes to LiquidateConfirmListener and no to LiquidateCancelListener, and both
 * leave selection mode.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.view.View;

class OpenPositionSelectClickListener implements android.view.View.OnClickListener {
    final OpenPositionListActivity activity;

    OpenPositionSelectClickListener(OpenPositionListActivity openPositionListActivity) {
        this.activity = openPositionListActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectionMode) {
            // With nothing selected, the click is ignored and selection mode stays on.
            if (activity.positionList.getSelected().size() <= 0) {
                return;
            }
            AlertDialog create = new AlertDialog.Builder(activity).create();
            create.setMessage(activity.resources.getText(R.string.are_you_sure));
            // Button ids -1 and -2 are the dialog's positive and negative buttons.
            create.setButton(-1, activity.resources.getText(R.string.yes), new LiquidateConfirmListener(this));
            create.setButton(-2, activity.resources.getText(R.string.no), new LiquidateCancelListener(this));
            create.show();
            return;
        }
        activity.selectionMode = !activity.selectionMode;
        activity.updateSelectionMode(activity.selectionMode);
    }
}
