/*
 * Click handler for the from-date button that resets the from picker and then preloads it with the
 * date currently shown on the button.
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.Button;

class FromDateButtonClickListener implements android.view.View.OnClickListener {
    final OnLineStatementActivity activity;

    FromDateButtonClickListener(OnLineStatementActivity onLineStatementActivity) {
        this.activity = onLineStatementActivity;
    }

    @Override
    public void onClick(View view) {
        activity.fromPicker.reset();
        // Each dash-separated part of the button label becomes one picker value.
        activity.fromPicker.setValues(((Button) activity.findViewById(R.id.btnFrom)).getText().toString().split("-"));
    }
}
