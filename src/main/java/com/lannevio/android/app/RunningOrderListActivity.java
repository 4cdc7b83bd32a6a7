/*
 * Shows the data manager's pending orders, building the adapter on the first refresh and giving it
 * the new map afterwards. The detail popup, anchored on rlTop, is created on first use and
 * refreshed along with the list.
 */
package com.lannevio.android.app;

import android.widget.ListView;

/**
 * Pending orders (page 16). A row opens the order's detail popup, from which the order is
 * modified (20, then EditOrderActivity) or cancelled (19). Prices and the list follow the
 * service's updates.
 */
public class RunningOrderListActivity extends BaseActivity {
	ListView orderList = null;
	RunningOrderAdapter orderAdapter = null;
	RunningOrderPopup detailPopup = null;

	@Override
	public int getPageId() {
		return 16;
	}

	@Override
	public int getPageType() {
		return 16;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_running_order);
		orderList = (ListView) findViewById(R.id.lvOrder);
	}

	void showDetail() {
		if (detailPopup == null) {
			detailPopup = new RunningOrderPopup(this, findViewById(R.id.rlTop), app, requestMessenger, replyMessenger);
		}
		// Calling show again while the popup is open is skipped.
		if (!detailPopup.isShowing()) {
			detailPopup.show();
		}
	}

	@Override
	public void refreshView() {
		// The adapter is built here, on the first refresh, rather than when the service connects.
		if (orderAdapter == null) {
			orderAdapter = new RunningOrderAdapter(this, app.dataManager.getOrders());
			orderList.setAdapter(orderAdapter);
		} else {
			orderAdapter.setOrders(app.dataManager.getOrders());
		}
		if (detailPopup != null) {
			detailPopup.refresh();
		}
	}

	/** Code 0 from the service (a tick or an order update) refreshes the list and the detail. */
	@Override
	public void handleBack() {
		refreshView();
	}
}
