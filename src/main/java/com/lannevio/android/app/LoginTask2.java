/*
 * Runnable that submits a request string through LoginActivity.submitRequest and delivers the
 * reply to a ResultCallback. The reply goes through the UI thread when an activity is given, and
 * straight from the worker thread when the activity is null.
 */
package com.lannevio.android.app;

import android.app.Activity;

final class LoginTask2 implements Runnable {
    final Activity activity;
    final ResultCallback callback;

    final String request;
    String result;

    LoginTask2(String str, Activity activity, ResultCallback resultCallback) {
        this.request = str;
        this.activity = activity;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        try {
            result = LoginActivity.submitRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception turns the result into "-1", so the callback still gets a value.
            result = "-1";
        }
        if (activity != null) {
            activity.runOnUiThread(new LoginResultRunnable(this));
        } else {
            callback.onResult(result);
        }
    }
}
