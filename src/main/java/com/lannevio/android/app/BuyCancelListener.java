/*
 * Negative-button handler for the buy confirmation dialog; its empty body means declining sends no
 * order.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class BuyCancelListener implements DialogInterface.OnClickListener
{
	final ContractBuyListener parent;
	
	BuyCancelListener(ContractBuyListener parent)
	{
		this.parent = parent;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which)
    {
	}
}
