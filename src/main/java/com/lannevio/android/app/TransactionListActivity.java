/*
 * Lists transaction notifications. refreshView re-keys the data manager's transactions through
 * indexByReference, creates the adapter on first use or hands it the new map, and then updates the
 * top panel if one exists. Message 26 creates that top panel once and shows it, so panel updates
 * start only after that message arrives.
 */
package com.lannevio.android.app;

import android.os.Message;
import android.widget.ListView;

import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TransactionListActivity extends BaseActivity {

	private final String tag = getClass().getSimpleName();
		
	ListView transactionList = null;
	TransactionAdapter adapter = null;
	private TopPanelHelper topPanel;
	
	@Override
	public boolean isTitleEnabled(){
		return true;
	}
	
	@Override
	public boolean isBackEnabled(){
		return true;
	}
	
	@Override
	public int getPageId(){
		return 10;
	}
	
	@Override
	public int getPageType(){
		return 10;
	}

	// Keys each entry by its last update time (or creation time) and its code
	public HashMap indexByReference(HashMap source) {
		// Keys are the formatted time, a pipe, then the code. Two notifications with the same
		// formatted time and code share a key, and the later put replaces the earlier one.
		HashMap output = new HashMap(20);
		
		for (Map.Entry item : (Set<Map.Entry>) source.entrySet()) {
			// updatedAt is used when present; createdAt is used only when updatedAt is null.
			output.put(FormatUtils.formatDate((((Notification) item.getValue()).updatedAt!=null?((Notification) item.getValue()).updatedAt:((Notification) item.getValue()).createdAt)) + "|" + ((Notification) item.getValue()).code, (Notification) item.getValue());
		}
		
		return output;
	}
	
	@Override
	public void bindListeners() {
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){			
			case 26:
				if (topPanel == null) {
					topPanel = new TopPanelHelper(TransactionListActivity.this, findViewById(R.id.rlTop), appState, requestMessenger, replyMessenger);
				}
				
				topPanel.show();
				break;
		}
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public boolean isTopBarEnabled() {
		return true;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_transaction);
		this.transactionList = (ListView) this.findViewById(R.id.lvTransaction);
	}

	@Override
	public void refreshView() {
		if (this.adapter == null) {
			// The adapter is built once; later refreshes pass new data to the same adapter instead
			// of replacing it.
			this.adapter = new TransactionAdapter(this, indexByReference(appState.dataManager.getTransactions()), requestMessenger, replyMessenger);
			this.transactionList.setAdapter(this.adapter);
		}
		else {
			this.adapter.setItems(indexByReference(appState.dataManager.getTransactions()));	
		    this.adapter.notifyDataSetChanged();
		}
		if (topPanel != null) {
			topPanel.update();
		}
	}

	@Override
	public boolean isProgressEnabled(){
		return true;
	}
	
	@Override
	public boolean isHomeEnabled(){
		return true;
	}
	
}
