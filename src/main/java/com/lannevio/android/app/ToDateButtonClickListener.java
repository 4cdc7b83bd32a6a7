/*
 * Click handler for the to-date button that resets the to picker and then preloads it with the
 * date currently shown on the button.
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.Button;

class ToDateButtonClickListener implements android.view.View.OnClickListener {
    final OnLineStatementActivity activity;

    ToDateButtonClickListener(OnLineStatementActivity onLineStatementActivity) {
        this.activity = onLineStatementActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toPicker.reset();
        // Each dash-separated part of the button label becomes one picker value.
        activity.toPicker.setValues(((Button) activity.findViewById(R.id.btnTo)).getText().toString().split("-"));
    }
}
