/*
 * Timer task that runs when a login attempt has not finished within a minute. If no progress
 * dialog is showing, it only clears autoLogin. Otherwise it advances the shared requestCount
 * around the active server list (primary, secondary or tertiary) and sends a logout message with
 * redirect false to the service. It then either retries against the next server after two seconds
 * with a fresh timeout, or stops when requestCount comes back to retryCount, dismissing the dialog
 * on the UI thread.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.lannevio.android.app.service.FxMobileTraderService;

import java.util.TimerTask;

class LoginTimeoutTask extends TimerTask {
    final LoginActivity activity;

    LoginTimeoutTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void run() {
        int i = 0;
        // A missing or hidden dialog counts as the attempt being over: autoLogin is cleared and no
        // retry is scheduled.
        if (BaseActivity.progressDialog == null || !BaseActivity.progressDialog.isShowing()) {
            activity.app.autoLogin = false;
            return;
        }
        // Move on to the next server of the active list
        int numOfConnectAttempt;
        // The platform toggle selects the primary list; otherwise the server mode from AppConfig
        // chooses secondary for mode 1 and tertiary for any other mode.
        if (activity.platformTypeCheck.isOn()) {
            // With three servers and requestCount 2, the next index is (2 + 1) % 3 = 0, wrapping
            // to the first server.
            activity.app.requestCount =  (activity.app.requestCount + 1) % activity.app.primaryServers.size();
            numOfConnectAttempt = (activity.app.requestCount);
            i = activity.app.retryCount;
        } else if (AppConfig.getServerMode() == 1) {
            activity.app.requestCount = (activity.app.requestCount + 1) % activity.app.secondaryServers.size();
            numOfConnectAttempt = (activity.app.requestCount);
            i = activity.app.retryCount;
        } else {
            activity.app.requestCount = (activity.app.requestCount + 1) % activity.app.tertiaryServers.size();
            numOfConnectAttempt = (activity.app.requestCount);
            i = activity.app.retryCount;
        }
        boolean hasNoServerLeft = false;
        // If requestCount and retryCount both start at 0 with three servers, successive timeouts
        // give 1, 2 and then 0, and that third timeout ends the retries.
        if (numOfConnectAttempt == i) {
            hasNoServerLeft = true;
            activity.app.autoLogin = false;
            activity.runOnUiThread(new TimeoutDismissRunnable(this));
        }
        // The logout goes out on both paths, and before any retry starts.
        Message message = Message.obtain(null, FxMobileTraderService.MSG_LOGOUT);
        message.replyTo = activity.replyMessenger;
        try {
            Bundle data = new Bundle();
            data.putBoolean("redirect", false);
            message.setData(data);
            activity.requestMessenger.send(message);
        } catch (RemoteException e) {
            Log.e("BaseActivity", "Unable to send login message", e.fillInStackTrace());
        }
        if (!hasNoServerLeft) {
            try {
                Thread.sleep(2000);
                new Thread(activity.loginRunnable).start();
                // This reuses activity.loginTimer, so the cancel() in LoginClickListener also
                // stops this chain.
                activity.loginTimer.schedule(new LoginTimeoutTask(activity), 60000);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
    }
}
