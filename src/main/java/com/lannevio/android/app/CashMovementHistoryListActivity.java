/*
 * Lists cash movement records from app.dataManager with date search buttons and a top bar.
 * initViews finds the list and header, bindListeners gives this activity to one listener per
 * button, and refreshView builds or updates the adapter. On the first refresh an empty record list
 * triggers a request for a one-day range, and message 56 opens a detail popup that is created once
 * and reloaded on each later refresh.
 */
package com.lannevio.android.app;

import android.os.Message;
import android.widget.ListView;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

public class CashMovementHistoryListActivity extends BaseActivity {
	ListView historyList = null;
	CashMovementHistoryAdapter historyAdapter = null;	
	
	private CashMovementDetailPopup historyHelper;
	
    TopBar header;

	@Override
	public int getPageId()
	{
		return 66;
	}
	
	@Override
	public void bindListeners() {
		/** register click listeners on the date buttons and the top bar buttons */
	    findViewById(R.id.btnSelectDate).setOnClickListener(new SearchClickListener(this));
	    
	    findViewById(R.id.btnToday).setOnClickListener(new TodayClickListener(this));
	    
		header.leftButton.setOnClickListener(new RangeSearchClickListener(this));
		
		header.rightButton.setOnClickListener(new ClearClickListener(this));
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what) {
		case 56:
			if(historyHelper==null){
				historyHelper = new CashMovementDetailPopup(this,this.findViewById(R.id.rlTop), app, requestMessenger, replyMessenger);
			}
			historyHelper.refresh();
			
			break;
		}
	}

	@Override
	public void initViews() {
        setContentView(R.layout.v_cashmovement_history);
        historyList = (ListView) findViewById(R.id.lvRecord);
        historyList.setSelected(true);
        // bindListeners reads leftButton and rightButton from this header, so it needs initViews
        // to have run first.
        header = new TopBar(this.getApplicationContext(), this.findViewById(R.id.rlTop));
	}

	@Override
	public void refreshView() {
		if(historyAdapter == null){
			// Only on the first refresh with no cached records: app.lastUpdate is formatted once
			// and sent as both start and end, so the request covers that single date, and the
			// adapter is still built with the empty list.
			if(app.dataManager.getCashMovements().size() == 0){
				String msg = FormatUtils.formatDate(app.lastUpdate);
				
				MessageDispatcher.sendDateRange(requestMessenger, replyMessenger, msg, msg);
			}
			
			historyAdapter = new CashMovementHistoryAdapter(this, app.dataManager.getCashMovements(), requestMessenger, replyMessenger);
			historyList.setAdapter(historyAdapter);
		}else{
			historyAdapter.setItems(app.dataManager.getCashMovements());
		}
        // The popup exists only after message 56, so earlier refreshes skip the reload.
        if(historyHelper!=null){
        	historyHelper.reload();
        }
	}
	@Override
	public boolean isHomeEnabled() {
		return true;
	}
	  
	@Override
	public boolean isRefreshEnabled() {
		return true;
	}
	  
	@Override
	public boolean isBackEnabled() {
		return true;
	}
	@Override  
	public boolean isTopBarEnabled() {
		return true;
	}
	@Override
	public boolean isTitleEnabled() {
		return true;
	}

	@Override
	public boolean isProgressEnabled() {
		return true;
	}
	
	@Override
	public int getPageType()
	{
		return 66;
	}
	
}
