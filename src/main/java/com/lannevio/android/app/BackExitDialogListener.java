package com.lannevio.android.app;

import android.content.DialogInterface;

class BackExitDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    BackExitDialogListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.app.filterEnabled) {
            activity.navigate(3);
            return;
        }
        activity.finish();
    }
}
