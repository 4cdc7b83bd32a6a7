/*
 * Lists liquidation records alongside executed orders from the data manager, and shows a history
 * popup for message code 27. The first refreshView sends a date-range request for the day of
 * app.lastUpdate and creates the adapter. Later refreshes pass fresh lists to that adapter and
 * refresh the popup if it exists. bindListeners needs the topBar built in initViews.
 */
package com.lannevio.android.app;

import android.os.Message;
import android.widget.ListView;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

public class LiquidationHistoryListActivity extends BaseActivity {
	TopBar topBar;
	private LiquidationHistoryPopup historyPanel;
	ListView recordList = null;
	LiquidationHistoryAdapter recordAdapter = null;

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
		return 26;
	}

	@Override
	public int getPageType() {
		return 26;
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.btnSelectDate).setOnClickListener(
				new ReloadHistoryClickListener(this));
		findViewById(R.id.btnToday).setOnClickListener(
				new ShareHistoryClickListener(this));
		topBar.leftButton.setOnClickListener(new ShareSelectedClickListener(this));
		topBar.rightButton.setOnClickListener(new ClearHistorySelectionListener(this));

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 27:
			// The popup is created on the first request and reused after that. show is called on
			// every code 27, even if the popup is already visible.
			if (historyPanel == null) {
				historyPanel = new LiquidationHistoryPopup(
						LiquidationHistoryListActivity.this,
						findViewById(R.id.rlTop), app, requestMessenger,
						replyMessenger);

			}
			historyPanel.show();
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
		setContentView(R.layout.v_liquidation_history);
		recordList = (ListView) findViewById(R.id.lvRecord);
		recordList.setSelected(true);
		topBar = new TopBar(this.getApplicationContext(),
				findViewById(R.id.rlTop));
	}

	@Override
	public void refreshView() {
		if (recordAdapter == null) {
			// Start and end are the same formatted date, so only that day is requested. The
			// request is sent only once, while the adapter does not exist yet.
			String date = FormatUtils.formatDate(app.lastUpdate);
			MessageDispatcher.sendDateRange(
					requestMessenger,
					replyMessenger,
					date, date);
			recordAdapter = new LiquidationHistoryAdapter(
					LiquidationHistoryListActivity.this, app.dataManager.getLiquidations(),
					app.dataManager.getExecutedOrders(), requestMessenger, replyMessenger);
			recordList.setAdapter(recordAdapter);
		} else {
			recordAdapter.setData(app.dataManager.getLiquidations(),
					app.dataManager.getExecutedOrders());
		}
		// The popup is refreshed only after a code 27 message has created it.
		if (historyPanel != null) {
			historyPanel.refresh();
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
