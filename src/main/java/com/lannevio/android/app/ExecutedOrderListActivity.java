/*
 * Shows executed orders from the app's data manager in a list, and opens a date popup on request.
 * initViews builds the layout and the top bar. bindListeners wires the date, today and top-bar
 * buttons. handleMessage reacts to message code 29. refreshView keeps a single adapter in step
 * with the data manager's executed orders.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

public class ExecutedOrderListActivity extends BaseActivity{

	TopBar topBar;
	private ExecutedOrderPopup datePopup;
	ListView orderList = null;
	ExecutedOrderAdapter orderAdapter = null;
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}

	@Override
	public boolean isTitleEnabled() {
		return true;
	}

	@Override
	public int getPageId() {
		return 22;
	}

	@Override
	public int getPageType() {
		return 22;
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.btnSelectDate).setOnClickListener(new ExecutedOrderSelectDateListener(this));
		findViewById(R.id.btnToday).setOnClickListener(new ExecutedOrderTodayListener(this));
		// topBar is created in initViews, so initViews must have run before this, or this line
		// dereferences null.
		topBar.leftButton.setOnClickListener(new ExecutedOrderLeftButtonListener(this));
		topBar.rightButton.setOnClickListener(new ExecutedOrderRightButtonListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 29:
				// The popup is built once and then reused, and the isShowing check keeps a
				// repeated code 29 from showing it a second time.
				if (datePopup == null) {
					datePopup = new ExecutedOrderPopup(ExecutedOrderListActivity.this,
							findViewById(R.id.rlTop), app, requestMessenger, replyMessenger);
				
				}
				if (!datePopup.isShowing()){
					datePopup.show();
				}
				break;
			
		}
	}

	@Override
	public boolean isTopBarEnabled() {
		return true;
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_executed_order);
		orderList = (ListView) findViewById(R.id.lvOrder);
		orderList.setSelected(true);
		topBar = new TopBar(this.getApplicationContext(), findViewById(R.id.rlTop));
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
	
	}

	@Override
	public void refreshView() {
			// The first refresh creates the adapter and attaches it to the ListView. Later
			// refreshes only give that same adapter the current list.
			if (orderAdapter == null) {
				orderAdapter = new ExecutedOrderAdapter(ExecutedOrderListActivity.this,
							app.dataManager.getExecutedOrders(), requestMessenger, replyMessenger);
				orderList.setAdapter(orderAdapter);
			} else {
				orderAdapter.setOrders(app.dataManager.getExecutedOrders());
			}
	}

	@Override
	public boolean isProgressEnabled() {
		return true;
	}

	@Override
	public boolean isHomeEnabled() {
		return true;
	}
}
