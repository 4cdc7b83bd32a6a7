/*
 * Text fields of a cash movement detail screen that a binder fills, plus the ButtonHolder members;
 * CashMovementDetailPopup implements it.
 */
package com.lannevio.android.app;

import android.widget.TextView;

public interface CashMovementDetailView extends ButtonHolder {
	
	
	public abstract TextView getAmountText();
	
	public abstract TextView getRefText();
	

	public abstract TextView getBankNameText();
	
	public abstract TextView getBankAccountText();
	
	
	
	
	public abstract TextView getStatusText();

	
	public abstract TextView getRequestDateText();
	
	public abstract TextView getUpdateDateText();	
}
