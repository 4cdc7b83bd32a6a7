/*
 * Static helpers that colour and lay out price views by a direction code. A code of 2 takes
 * AppConfig's up colour, 1 its down colour, and anything else a fallback. They hold no state and
 * read AppConfig's colours on every call, so a change there shows on the next update.
 */
package com.lannevio.android.app.util;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.R;
import android.content.res.ColorStateList;

/**
 * Colours and arrows of prices by the direction of their last move, as QuoteBook keeps it (2 up,
 * 1 down, 0 none).
 */
public class ColorHelper {

	/** Shows the price over two views: the last two digits in the second, the rest in the first. */
	public static void setPriceText(TextView head, TextView tail, String price) {
		// Clamped at zero so a price shorter than two characters goes wholly into tail, e.g.
		// "1.23456" splits into "1.234" and "56", and "5" into "" and "5".
		int split = Math.max(0, price.length() - 2);
		head.setText(price.substring(0, split));
		tail.setText(price.substring(split));
	}

	public static void applyDirectionColor(Resources resources, int direction, TextView view) {
		applyDirectionColorWithDefault(resources, direction, view, R.color.price_list_no_change);
	}

	/** Up and down colours from AppConfig; an unchanged price takes the colour resource given. */
	public static void applyDirectionColorWithDefault(Resources resources, int direction, TextView view, int colorRes) {
		view.setTextColor(direction == 2 ? AppConfig.upColor : direction == 1 ? AppConfig.downColor : resources.getColor(colorRes));
	}

	/** The arrow is checked for up, unchecked for down, and hidden with no direction. */
	public static void setArrow(int direction, ToggleButton arrow) {
		// INVISIBLE, not GONE, keeps the arrow's space, so the row layout does not shift as the
		// direction changes.
		arrow.setVisibility(direction == 0 ? View.INVISIBLE : View.VISIBLE);
		arrow.setChecked(direction == 2);
	}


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
