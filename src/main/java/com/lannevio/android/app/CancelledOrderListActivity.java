/*
 * Shows the cancelled orders from app.dataManager on a list screen with date buttons and a top
 * bar. initViews inflates the layout and finds the list and header, bindListeners hands this
 * activity to one listener object per button, and refreshView fills the list. Message 28 opens a
 * detail popup that is built on first use and refreshed on every later message.
 */
package com.lannevio.android.app;

import android.os.Message;
import android.widget.ListView;

public class CancelledOrderListActivity extends BaseActivity {
    private ListView orderList = null;
    private CancelledOrderAdapter orderAdapter = null;	

    private CancelledOrderDetailPopup orderHelper;
    TopBar header;

	@Override
	public int getPageId()
	{
		return 24;
	}
	
	@Override
	public void bindListeners() {
		/** register click listeners on the date buttons and the top bar buttons */

	    findViewById(R.id.btnSelectDate).setOnClickListener(new CancelledOrderFilterClickListener(this));
	    
	    findViewById(R.id.btnToday).setOnClickListener(new CancelledOrderSendClickListener(this));
	    
		header.leftButton.setOnClickListener(new CancelledOrderSearchClickListener(this));
		
		header.rightButton.setOnClickListener(new CancelledOrderResetClickListener(this));
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what) {
		case 28:
			// The popup is anchored to the top bar view and kept for reuse, so each later message
			// 28 only refreshes it.
			if(orderHelper==null){
				orderHelper = new CancelledOrderDetailPopup(this,this.findViewById(R.id.rlTop), app, requestMessenger, replyMessenger);
			}
			orderHelper.refresh();
			
			break;
		}
	}

	@Override
	public void initViews() {
        setContentView(R.layout.v_cancelled_order);
        orderList = (ListView) findViewById(R.id.lvOrder);
        orderList.setSelected(true);
        // Must run before bindListeners, which reads the search and reset buttons from this header.
        header = new TopBar(this.getApplicationContext(), this.findViewById(R.id.rlTop));
	}

	@Override
	public void refreshView() {
		// The adapter is made once, on the first refresh; later refreshes pass the current list
		// through setOrders so the ListView keeps the same adapter.
		if(orderAdapter == null){
			orderAdapter = new CancelledOrderAdapter(this, app.dataManager.getCancelledOrders(), requestMessenger, replyMessenger);
			orderList.setAdapter(orderAdapter);
		}else{
			orderAdapter.setOrders(app.dataManager.getCancelledOrders());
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
		return 24;
	}
	
}
