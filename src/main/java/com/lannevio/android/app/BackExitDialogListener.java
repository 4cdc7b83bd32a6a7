/*
 * Dialog button handler that leaves the current screen. When the app's filter flag is set it
 * navigates with the logout message; otherwise it just finishes the activity.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

import com.lannevio.android.app.service.FxMobileTraderService;

class BackExitDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    BackExitDialogListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.app.filterEnabled) {
            activity.navigate(FxMobileTraderService.MSG_LOGOUT);
            return;
        }
        activity.finish();
    }
}
