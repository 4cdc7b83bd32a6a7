/*
 * Wraps a DatePicker in a popup: setValues loads a date and shows it, getValue reads the pick back
 * as text, and close dismisses it. The OK and Cancel actions belong to the listeners passed in.
 */
package com.lannevio.android.app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.widget.popup.PopupView;

import java.util.Calendar;
import java.util.Date;

/**
 * One-date picker popup (popup_single_date) with OK and Cancel buttons.
 */
public class DatePickerPopup {
	final PopupView popup;
	final DatePicker picker;

	public DatePickerPopup(View anchor, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		popup = new PopupView(anchor);
		View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_single_date, null);
		popup.setContentView(content);
		picker = (DatePicker) content.findViewById(R.id.btnDate);
		content.findViewById(R.id.btnOK).setOnClickListener(okListener);
		content.findViewById(R.id.btnCancel).setOnClickListener(cancelListener);
	}

	/** Sets the picker to today. */
	public void reset() {
		Calendar c = Calendar.getInstance();
		// Calendar months run from 0, as DatePicker's do, so the month passes through unchanged.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/** Sets the picker to the year, month and day parts (left as they are if not a date) and opens it. */
	public void setValues(String[] parts) {
		// Only exactly three parts are joined into one date string. Any other count, or a string
		// that toDate returns null for, keeps the picker's current date.
		Date date = parts.length == 3 ? FormatUtils.toDate(parts[0] + "-" + parts[1] + "-" + parts[2]) : null;
		if (date != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		popup.show();
	}

	/** The picked date, yyyy-MM-dd. */
	public String getValue() {
		// getMonth is 0-based, hence the +1: a picked March gives month 2 and is written as 3
		// before formatPart shapes the text.
		return FormatUtils.formatPart(picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth());
	}

	public void close() {
		popup.dismiss();
	}
}
