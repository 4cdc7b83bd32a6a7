/*
 * Declares the close-all button and the text views of one contract side's summary that
 * PositionSummaryBinder fills; OpenSummaryDetailPopup supplies them from its layout.
 */
package com.lannevio.android.app;

import android.widget.Button;
import android.widget.TextView;

/**
 * Fields PositionSummaryBinder writes for one side of a contract's holdings; the value view may be
 * missing from a layout.
 */
public interface PositionSummaryView extends ButtonHolder {
	public abstract Button getCloseAllButton();
	public abstract TextView getContractText();
	public abstract TextView getValueText();
	public abstract TextView getBuySellText();
	public abstract TextView getUnitsText();
	public abstract TextView getProfitText();
	public abstract TextView getWeightedPriceText();
	public abstract TextView getMarketPriceText();
}
