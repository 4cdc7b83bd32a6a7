/*
 * Click handler that accepts the from picker's date only if it is not later than the app's last
 * update time. An accepted date is copied onto the from button and the picker closes. A later date
 * keeps the picker open and shows a short toast.
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lannevio.android.app.util.FormatUtils;

import java.util.Calendar;

class FromDateConfirmListener implements android.view.View.OnClickListener {
    final OnLineStatementActivity activity;

    FromDateConfirmListener(OnLineStatementActivity onLineStatementActivity) {
        this.activity = onLineStatementActivity;
    }

    @Override
    public void onClick(View view) {
        Calendar latest = Calendar.getInstance();
        // Without a last update time, the limit is the moment of the click.
        if (activity.app.lastUpdate != null) {
            latest.setTime(activity.app.lastUpdate);
        }
        Calendar chosen = Calendar.getInstance();
        chosen.setTime(FormatUtils.toDate(activity.fromPicker.getValue()));
        // Equal dates count as accepted, so the last update day itself can be chosen.
        if (chosen.compareTo(latest) <= 0) {
            ((Button) activity.findViewById(R.id.btnFrom)).setText(activity.fromPicker.getValue());
            activity.fromPicker.close();
            return;
        }
        Toast.makeText(activity, R.string.msg_311, Toast.LENGTH_SHORT).show();
    }
}
