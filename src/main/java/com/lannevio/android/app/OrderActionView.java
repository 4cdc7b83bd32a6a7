/*
 * Declares the buttons and text views of one open position's action layout that OrderActionBinder
 * fills. These are the reference, close-limit and close-stop buttons, plus title, lots, contract,
 * side, commission, type, price, value and swap texts. Each layout implementing it returns its own
 * views.
 */
package com.lannevio.android.app;

import android.widget.Button;
import android.widget.TextView;

/**
 * Fields OrderActionBinder writes for one open position; the amount, stop price, swap, limit and
 * stop views may be missing from a layout.
 */
public interface OrderActionView extends ButtonHolder {
	public abstract Button getReferenceButton();
	public abstract Button getCloseLimitButton();
	public abstract Button getCloseStopButton();
	public abstract TextView getTitleText();
	public abstract TextView getLotsText();
	public abstract TextView getContractText();
	public abstract TextView getAmountText();
	public abstract TextView getBuySellText();
	public abstract TextView getCommissionText();
	public abstract TextView getTypeText();
	public abstract TextView getSplitPriceText();
	public abstract TextView getEntryPriceText();
	public abstract TextView getStopPriceText();
	public abstract TextView getValueText();
	public abstract TextView getSwapText();
	public abstract TextView getLimitText();
	public abstract TextView getStopText();
}
