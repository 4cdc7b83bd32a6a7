/*
 * Click handler for a summary row. It splits the row's "symbol|side" tag, sends message 34 to the
 * service with contract and b/s extras, paints the row with the odd background, and clears the
 * adapter's selectedKey.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class OpenSummaryClickListener implements View.OnClickListener {
   final OpenSummaryAdapter adapter;
   OpenSummaryClickListener(OpenSummaryAdapter opensummaryadapter){this.adapter=opensummaryadapter;}
   @Override
   public void onClick(View view){ 
	   this.adapter.selectedKey = String.valueOf(view.getTag());
		// The pipe is escaped because split takes a regex; "EURUSD|B" yields ["EURUSD", "B"].
		String[] keys = this.adapter.selectedKey.split("\\|");
		Bundle extras = new Bundle();
		extras.putString("b/s", keys[1]);
		extras.putString("contract", keys[0]);
		MessageDispatcher.sendMessage(this.adapter.serviceMessenger, this.adapter.clientMessenger, 34, extras);
		view.setBackgroundResource(R.drawable.list_row_odd);
		this.adapter.selectedKey = "";
   }
}
