/*
 * Lists the text fields a cancelled-order detail screen exposes for a binder to fill, on top of
 * the button and reset members inherited through ButtonHolder; CancelledOrderDetailPopup
 * implements it.
 */
package com.lannevio.android.app;

import android.widget.TextView;

public interface CancelledOrderDetailView extends ButtonHolder {
	public abstract TextView getRefText();
	
	public abstract TextView getLotText();
	
	public abstract TextView getContractText();
	
	public abstract TextView getAmountText();
	
	
	public abstract TextView getBuySellText();
	
	public abstract TextView getTPriceText();
	
	public abstract TextView getLimitStopText();
	
	public abstract TextView getOcoText();
	
	public abstract TextView getCancelDateText();
	
	public abstract TextView getLiquidText();
	
	public abstract TextView getCancelTimeText();
	
	public abstract TextView getGdTillText();
}
