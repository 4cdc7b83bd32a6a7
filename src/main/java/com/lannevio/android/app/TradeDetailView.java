/*
 * Contract between TradeBinder and any view that shows one pending order. Implementers return the
 * buttons and text views by role, and the binder writes into them without knowing the layout.
 * Because it extends ButtonHolder, implementers must also supply what that interface declares.
 */
package com.lannevio.android.app;

import android.widget.Button;
import android.widget.TextView;

/**
 * Fields TradeBinder writes for one pending order; the amount, ratio and max profit views may be
 * missing from a layout.
 */
public interface TradeDetailView extends ButtonHolder {
	public abstract Button getRefButton();
	public abstract Button getCancelButton();
	public abstract TextView getOrderNoText();
	public abstract TextView getLotsText();
	public abstract TextView getContractText();
	public abstract TextView getAmountText();
	public abstract TextView getBuySellText();
	public abstract TextView getPriceText();
	public abstract TextView getTypeText();
	public abstract TextView getStopText();
	public abstract TextView getCloseTimeText();
	public abstract TextView getReasonText();
	public abstract TextView getProfitText();
	public abstract TextView getStatusText();
	public abstract TextView getRatioText();
	public abstract TextView getMaxProfitText();
}
