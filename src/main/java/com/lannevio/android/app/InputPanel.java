package com.lannevio.android.app;

import android.view.View;
import android.widget.EditText;

import com.lannevio.android.app.quote.QuoteBook;

/**
 * A value pad in a popup: the screen loads a value (setInput/setValue), shows it (show/submit),
 * reads the typed value back (getValue/pick) and closes it (clear). leftButton and rightButton
 * are bound by the screen.
 */
public class InputPanel extends ValueHelperPopup {
	public EditText address;

	public InputPanel(View anchor, int layout) {
		super(anchor, layout, null);
		address = input;
	}

	/** Empties the pad and closes it. */
	public void clear() {
		address.setText("");
		dismiss();
	}

	public void setInput(String value) {
		setValue(value);
	}

	/** The value, with the second text (the reference it is checked against) as the hint. */
	public void setInput(String value, String reference) {
		address.setHint(reference);
		setValue(value == null ? "" : value);
	}

	/** Whole lots of the contract; a negative count leaves the pad empty. */
	public void setInput(QuoteBook quote, int lots) {
		address.setHint(quote == null ? null : quote.getName(java.util.Locale.getDefault()));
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
