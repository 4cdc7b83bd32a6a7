/*
 * Task that, when run, applies the application's permissive thread policy.
 */
package com.lannevio.android.app;

final class AppInitRunnable implements Runnable {
    AppInitRunnable() {
    }

    @Override
    public void run() {
        MobileTraderApplication.setPermissiveThreadPolicy();
    }
}
