package com.lannevio.android.app.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.widget.TextView;

import com.lannevio.android.app.AppConfig;

/**
 * Text colours for prices and money: a price moving up or down, a value at or above zero or below.
 */
public class ColorHelper {

	/**
	 * Direction 2 (up) in the up colour, 1 (down) in the down colour, anything else in the
	 * default colours (kept unchanged when there are none).
	 */
	public static void applyColor(Resources res, int direction, TextView view, ColorStateList defaultColors) {
		if (direction == 2) {
			view.setTextColor(AppConfig.upColor);
		} else if (direction == 1) {
			view.setTextColor(AppConfig.downColor);
		} else if (defaultColors != null) {
			view.setTextColor(defaultColors);
		}
	}

	/** True (at or above zero) in the up colour, false in the down colour, null in the default. */
	public static void applyColor(Resources res, Boolean positive, TextView view) {
		if (positive == null) {
			view.setTextColor(res.getColorStateList(com.lannevio.android.app.R.color.list_level_2_text, null));
		} else {
			view.setTextColor(positive.booleanValue() ? AppConfig.upColor : AppConfig.downColor);
		}
	}
}
