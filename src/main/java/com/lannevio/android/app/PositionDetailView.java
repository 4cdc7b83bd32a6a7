/*
 * Declares the text views of a closed position's detail layout that PositionBinder fills. These
 * are two key labels with entry and exit price and time, side, amount, contract, lots, trade date,
 * open rate, P/L, profit, status and margin.
 */
package com.lannevio.android.app;

import android.widget.TextView;

/**
 * The fields PositionBinder writes for a closed (liquidated) position.
 */
public interface PositionDetailView extends ButtonHolder {
	public abstract TextView getKeyAText();

	public abstract TextView getEntryPriceText();

	public abstract TextView getEntryTimeText();

	public abstract TextView getKeyBText();

	public abstract TextView getExitPriceText();

	public abstract TextView getExitTimeText();

	public abstract TextView getSideText();

	public abstract TextView getAmountText();

	public abstract TextView getContractText();

	public abstract TextView getLotsText();

	public abstract TextView getTradeDateText();

	public abstract TextView getOpenRateText();

	public abstract TextView getProfitLossText();

	public abstract TextView getProfitText();

	public abstract TextView getStatusText();

	public abstract TextView getMarginText();

}
