/*
 * Background thread that counts down in one-second steps and calls the login callback's onTimeout
 * once the remaining time reaches zero.
 */
package com.lannevio.android.app;

class CountdownThread extends Thread {
    final MobileTraderApplication activity;
    LoginCallback callback = null;
    /**
     * Milliseconds left. The constructor overrides this default with its start value.
     */
    public long remaining = 10000;
    public boolean stopped = false;

    public CountdownThread(MobileTraderApplication application, long j, LoginCallback loginCallback) {
        this.activity = application;
        this.callback = loginCallback;
        this.remaining = j;
    }

    @Override
    public void run() {
        while (!this.stopped) {
            this.remaining -= 1000;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // With a start of 3000, remaining goes 2000, 1000, 0, so onTimeout runs after the
            // third sleep and the loop then ends.
            if (this.remaining == 0) {
                this.callback.onTimeout();
                this.stopped = true;
            }
        }
    }
}
