/*
 * Click handler for a position row's check area. In multi-select mode it toggles the tapped id's
 * checked flag in the adapter, clearing every other flag first unless the app is hedged, and
 * redraws the list. Otherwise it makes the tapped id the app's selected group and sends message 33
 * to the service.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

import java.util.Iterator;
import java.util.Map;

class PositionCheckClickListener implements View.OnClickListener {
   final OpenPositionAdapter adapter;
   PositionCheckClickListener(OpenPositionAdapter openpositionadapter){this.adapter=openpositionadapter;}
   @Override
   public void onClick(View view){ 
	   if(this.adapter.multiSelect) {
			// without the flag only one position stays selected
			if(!this.adapter.app.hedged) {
				Iterator it = this.adapter.selected.entrySet().iterator();
				while(it.hasNext()) {
					Map.Entry pairs = (Map.Entry)it.next();
					// When not hedged, every other entry is cleared first.
					if(((Integer)pairs.getKey()).compareTo((Integer)view.getTag()) != 0) {
						pairs.setValue(false);
					}
				}
			}
			// Toggling unboxes the stored flag, which relies on getView having seeded this id with
			// false.
			this.adapter.selected.put((Integer)view.getTag(), !((Boolean)this.adapter.selected.get((Integer)view.getTag())));
			this.adapter.notifyDataSetChanged();
		}
		else {
			// pendingTag holds the id only while the message is sent and is reset to 0 right
			// after.
			this.adapter.pendingTag = (Integer)view.getTag();
			this.adapter.app.setSelectedGroup(((Integer)view.getTag()).intValue());
			MessageDispatcher.sendMessage(this.adapter.serviceMessenger, this.adapter.clientMessenger, 33, null);
			this.adapter.pendingTag = 0;
		}
   }
}
