/*
 * Negative-button handler for the price list's buy confirmation; its empty body means declining
 * sends nothing.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class CancelPriceBuyListener implements DialogInterface.OnClickListener
{
	final PriceBuyClickListener parent;
	
	CancelPriceBuyListener(PriceBuyClickListener parent)
	{
		this.parent = parent;
	}
	            
	@Override
    public void onClick(DialogInterface dialog, int which)
	{
    	
    }
}
