/*
 * UI task that puts the open position screen into selection mode. The button becomes submit, all
 * selections are cleared, multi-select is enabled, and the liquidate view is shown only when
 * app.hedged is set.
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.Button;

class ShowSubmitButtonRunnable implements Runnable {
    final OpenPositionListActivity activity;

    ShowSubmitButtonRunnable(OpenPositionListActivity openPositionListActivity) {
        this.activity = openPositionListActivity;
    }

    @Override
    public void run() {
        ((Button) activity.findViewById(R.id.btnLiq)).setText(R.string.btn_submit);
        // Clearing before multi-select is enabled means each selection round starts with nothing
        // selected.
        activity.positionList.selectAll(false);
        activity.positionList.setMultiSelect(true);
        if (activity.app.hedged) {
            activity.liquidateView.setVisibility(View.VISIBLE);
        } else {
            activity.liquidateView.setVisibility(View.INVISIBLE);
        }
    }
}
