/*
 * Receives the string reply of an asynchronous request, as LoginTask2 delivers it.
 */
package com.lannevio.android.app;

public interface ResultCallback {
    void onResult(String str);
}
