/*
 * Click handler that only resets the owning binder's holder and sends no message.
 */
package com.lannevio.android.app.detail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{
	final DetailBase owner;
	
	RefreshClickListener(DetailBase owner){
		this.owner=owner;
	}
	
	public void onClick(View v){
		owner.holder.reset();
	}
}
