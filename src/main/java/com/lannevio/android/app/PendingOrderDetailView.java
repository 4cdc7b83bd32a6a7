/*
 * Declares the text views of an executed order's detail layout that PendingOrderBinder fills:
 * label, amount, contract, lots, side, price, type, stop, name, reason and reference, plus the
 * ButtonHolder buttons.
 */
package com.lannevio.android.app;

import android.widget.TextView;

/**
 * The fields PendingOrderBinder writes for an executed order.
 */
public interface PendingOrderDetailView extends ButtonHolder {
	public abstract TextView getLabelText();

	public abstract TextView getAmountText();

	public abstract TextView getContractText();

	public abstract TextView getLotsText();

	public abstract TextView getBuySellText();

	public abstract TextView getPriceText();

	public abstract TextView getTypeText();

	public abstract TextView getStopText();

	public abstract TextView getNameText();

	public abstract TextView getReasonText();

	public abstract TextView getReferenceText();

}
