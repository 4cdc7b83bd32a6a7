/*
 * Click handler that marks every entry in the open position list as selected by calling
 * selectAll(true), the counterpart of DeselectAllClickListener.
 */
package com.lannevio.android.app;

import android.view.View;

class SelectAllClickListener implements android.view.View.OnClickListener {
    final OpenPositionListActivity activity;

    SelectAllClickListener(OpenPositionListActivity openPositionListActivity) {
        this.activity = openPositionListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.positionList.selectAll(true);
    }
}
