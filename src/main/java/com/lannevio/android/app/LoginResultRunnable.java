/*
 * UI-thread task that passes a finished LoginTask2's result string to its callback.
 */
package com.lannevio.android.app;

class LoginResultRunnable implements Runnable {
    final LoginTask2 task;

    LoginResultRunnable(LoginTask2 loginTask) {
        this.task = loginTask;
    }

    @Override
    public void run() {
        task.callback.onResult(task.result);
    }
}
