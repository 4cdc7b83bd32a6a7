/*
 * UI task that returns the open position screen to normal mode. The button reads liquidate again,
 * multi-select is turned off and the liquidate view is hidden. ShowSubmitButtonRunnable does the
 * reverse.
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.Button;

class ShowLiquidateButtonRunnable implements Runnable {
    final OpenPositionListActivity activity;

    ShowLiquidateButtonRunnable(OpenPositionListActivity openPositionListActivity) {
        this.activity = openPositionListActivity;
    }

    @Override
    public void run() {
        ((Button) activity.findViewById(R.id.btnLiq)).setText(R.string.lb_liquidate);
        activity.positionList.setMultiSelect(false);
        activity.liquidateView.setVisibility(View.INVISIBLE);
    }
}
