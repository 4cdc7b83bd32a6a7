/*
 * Click handler that clears every selection in the open position list by calling selectAll(false),
 * the counterpart of SelectAllClickListener.
 */
package com.lannevio.android.app;

import android.view.View;

class DeselectAllClickListener implements android.view.View.OnClickListener {
    final OpenPositionListActivity activity;

    DeselectAllClickListener(OpenPositionListActivity openPositionListActivity) {
        this.activity = openPositionListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.positionList.selectAll(false);
    }
}
