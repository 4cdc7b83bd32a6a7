package com.lannevio.android.app.util;

import android.content.res.Resources;
import android.widget.TextView;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.R;

/**
 * Colours a value by its sign: AppConfig.upColor for a gain, downColor for a loss,
 * price_list_no_change when neither is known.
 */
public class ColorHelper {

	/** positive: true a gain, false a loss, null neutral. */
	public static void applyColor(Resources res, Boolean positive, TextView view) {
		if (positive == null) {
			view.setTextColor(res.getColor(R.color.price_list_no_change));
		} else {
			view.setTextColor(positive ? AppConfig.upColor : AppConfig.downColor);
		}
	}
}
