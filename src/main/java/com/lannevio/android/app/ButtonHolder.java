/*
 * Lets callers reset a holder and reach the Button it wraps.
 */
package com.lannevio.android.app;

import android.widget.Button;

public interface ButtonHolder {
	public void reset();
	public Button getButton();
}
