/*
 * A thin layer over ValueHelperPopup: the setInput overloads set the hint and the value, submit
 * shows the popup, pick and currentValue both return getValue, and clear empties the input before
 * dismissing.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.quote.QuoteBook;

import java.util.ArrayList;

/**
 * A value pad in a popup: the screen loads a value (setInput/setValue), shows it (show/submit),
 * reads the typed value back (getValue/pick) and closes it (clear). leftButton and rightButton
 * are bound by the screen.
 */
public class InputPanel extends ValueHelperPopup {

	public InputPanel(View anchor, int layout) {
		super(anchor, layout, null);
	}

	/** A pad that picks among the given texts on its wheel instead of a typed value. */
	public InputPanel(View anchor, int layout, ArrayList choices) {
		super(anchor, layout, choices);
	}

	/** Empties the pad and closes it. */
	public void clear() {
		input.setText("");
		dismiss();
	}

	public void setInput(String value) {
		setValue(value);
	}

	/** The value, with the second text (the reference it is checked against) as the hint. */
	public void setInput(String value, String reference) {
		input.setHint(reference);
		// A null value loads as empty text while the reference still becomes the hint.
		setValue(value == null ? "" : value);
	}

	/** Whole lots of the contract; a negative count leaves the pad empty. */
	public void setInput(QuoteBook quote, int lots) {
		// The hint is the contract's name in the device's default locale, or no hint when there is
		// no quote.
		input.setHint(quote == null ? null : quote.getName(java.util.Locale.getDefault()));
		// For example, -1 lots leaves the pad empty and 3 shows "3".
		setValue(lots < 0 ? "" : String.valueOf(lots));
	}

	public void submit() {
		show();
	}

	public String pick() {
		return getValue();
	}

	public String currentValue() {
		return getValue();
	}
}
