/*
 * Wraps a date-range popup. The constructor inflates popup_date into a PopupView on the anchor and
 * keeps the two pickers and two buttons. Callers seed the pickers with clearList, setRange or
 * setKeys, open the popup through setKeys, read the range with getKeys and close it with
 * clearFilter. This class sets no listeners on the buttons; the caller binds them.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.lannevio.android.app.widget.popup.PopupView;

/**
 * The history screens' date-range popup (popup_date) over the screen's top bar: a from and a to
 * picker, the search button (leftButton) and the reset button (rightButton).
 */
public class TopBar {

	final PopupView popup;
	final DatePicker fromPicker;
	final DatePicker toPicker;
	public final Button leftButton;
	public final Button rightButton;

	public TopBar(Context context, View anchor) {
		popup = new PopupView(anchor);
		// Inflated with the anchor's context and no parent view, because the PopupView holds the
		// content.
		View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_date, null);
		popup.setContentView(content);
		fromPicker = (DatePicker) content.findViewById(R.id.btnFrom);
		toPicker = (DatePicker) content.findViewById(R.id.btnTo);
		leftButton = (Button) content.findViewById(R.id.btnLeft);
		rightButton = (Button) content.findViewById(R.id.btnRight);
	}

	/** Sets both pickers to today. */
	public void clearList() {
		java.util.Calendar today = java.util.Calendar.getInstance();
		setPicker(fromPicker, today);
		setPicker(toPicker, today);
	}

	/** Sets the range ends from two yyyy-MM-dd texts. */
	public void setRange(String from, String to) {
		setPicker(fromPicker, calendarOf(from));
		setPicker(toPicker, calendarOf(to));
	}

	/** Sets both pickers to the year, month and day parts and opens the popup. */
	public void setKeys(String[] parts) {
		// The year, month and day parts are joined with hyphens, and both ends get the same day.
		// parts must hold at least three entries.
		setRange(parts[0] + "-" + parts[1] + "-" + parts[2], parts[0] + "-" + parts[1] + "-" + parts[2]);
		popup.show();
	}

	/** The picked range: from and to as yyyy-M-d texts. */
	public String[] getKeys() {
		return new String[] { textOf(fromPicker), textOf(toPicker) };
	}

	/** Closes the popup. */
	public void clearFilter() {
		popup.dismiss();
	}

	private static java.util.Calendar calendarOf(String text) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		java.util.Date date = com.lannevio.android.app.util.FormatUtils.toDate(text);
		// When toDate yields null, the calendar keeps the current time, so that picker shows
		// today.
		if (date != null) {
			c.setTime(date);
		}
		return c;
	}

	private static void setPicker(DatePicker picker, java.util.Calendar c) {
		// Calendar.MONTH and DatePicker both count months from zero, so the value passes through
		// unchanged.
		picker.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
	}

	private static String textOf(DatePicker picker) {
		// DatePicker months are zero-based, hence the +1. Month and day are not zero-padded, so
		// single-digit values come out shorter than the yyyy-MM-dd form that setRange reads.
		return picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
	}
}
