/*
 * A popup that edits one string value, typed into an input or picked on a wheel of choices. The
 * constructor decides which is shown from the layout and whether choices were given. setValue and
 * setValues seed the value, and getValue reads it back from whichever control is visible. The
 * owner wires the two buttons. The wheel is always built over the choices list, so wheel positions
 * and list indexes match.
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannevio.android.app.util.Emailer;
import com.lannevio.android.app.widget.popup.PopupView;
import com.lannevio.android.app.widget.wheel.WheelView;

import java.util.ArrayList;

/**
 * Generic value helper: a popup (popup_rate, popup_lot or popup_string) that edits one value,
 * typed in its input or picked on its wheel. The owner binds leftButton (close) and rightButton
 * (apply) and reads getValue() after the popup is dismissed.
 */
public class ValueHelperPopup extends PopupView {
	public Button leftButton;
	public Button rightButton;
	/** Set by the opener to tell the apply listener which side the value is for. */
	public boolean sellSide = false;
	/** Contract wheel of popup_lot, or choice wheel of popup_string; null when the layout has none. */
	public WheelView wheel;
	EditText input;
	TextView reference;
	/**
	 * Never null after construction: a missing list becomes an empty one, so indexOf and isEmpty
	 * need no null check.
	 */
	ArrayList choices;

	/**
	 * With choices, the value is picked on the wheel among them (the lot popup's wheel picks the
	 * contract and its input the lot); without, it is typed.
	 */
	public ValueHelperPopup(View anchor, int layoutId, ArrayList choices) {
		super(anchor);
		setLayout(layoutId);
		this.leftButton = (Button) findView(R.id.btnClose);
		this.rightButton = (Button) findView(R.id.btnPopCommit);
		this.input = (EditText) findView(R.id.price);
		this.reference = (TextView) findView(R.id.tvPrice);
		// popup_lot uses the contract wheel id; every other layout uses the order wheel id.
		this.wheel = (WheelView) findView(layoutId == R.layout.popup_lot ? R.id.wvContract : R.id.wvOrder);
		this.choices = choices == null ? new ArrayList() : choices;
		if (this.wheel != null) {
			// The wheel is set up even without choices, over the empty list, and then hidden.
			Emailer.setupWheel(anchor.getContext(), this.wheel, this.choices, 5, 0);
			this.wheel.setVisibility(choices == null ? View.GONE : View.VISIBLE);
		}
		// The input is hidden only when choices are given and the layout is not popup_lot.
		// popup_lot keeps both controls: the wheel for the contract and the input for the lot.
		if (this.input != null && layoutId != R.layout.popup_lot && choices != null) {
			this.input.setVisibility(View.GONE);
		}
	}

	public void setValue(String value) {
		setValues(value, null);
	}

	/** Seeds the value; reference, when given, is shown beside it (the rate the value is set against). */
	public void setValues(String value, String reference) {
		if (value != null) {
			// Visibility decides the target. A visible input takes the text; otherwise the wheel
			// moves to the value's position, and a value not among the choices is ignored.
			if (this.input != null && this.input.getVisibility() == View.VISIBLE) {
				this.input.setText(value);
			} else if (this.wheel != null && this.choices.indexOf(value) >= 0) {
				this.wheel.setCurrentItem(this.choices.indexOf(value));
			}
		}
		if (reference != null && this.reference != null) {
			this.reference.setText(reference);
		}
	}

	public String getValue() {
		if (this.input != null && this.input.getVisibility() == View.VISIBLE) {
			return this.input.getText().toString().trim();
		}
		// An empty choice list gives "" without reading the wheel. In popup_lot the input is
		// visible, so this returns the lot, and getContractIndex gives the contract.
		return this.choices.isEmpty() ? "" : (String) this.choices.get(this.wheel.getCurrentItem());
	}

	/** Position of the wheel, i.e. of the picked contract in the list the popup was given. */
	public int getContractIndex() {
		return this.wheel.getCurrentItem();
	}

	/** Position of name among the wheel's entries, -1 when it is not one of them. */
	public int getIndex(String name) {
		// Matching uses equals, so "5" matches only the choice string "5", not "5.0".
		return this.choices.indexOf(name);
	}
}
