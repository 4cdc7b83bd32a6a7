/*
 * Shows one row per contract side from the data manager's quotes. The list is built once the
 * service is bound and refreshed on every data change. A code 24 reply opens a single popup for
 * the chosen side, which is reused and refreshed along with the list.
 */
package com.lannevio.android.app;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Message;
import android.widget.ListView;

/**
 * The open positions summed per contract and side. A row opens the side's summary (message 34,
 * answered by 24), from which the whole side can be closed.
 */
public class OpenPositionSummaryActivity extends BaseActivity {

	ListView listView;
	OpenSummaryAdapter summaryList;
	/**
	 * Created on the first code 24 and then kept; refreshView refreshes it only once it exists.
	 */
	OpenSummaryDetailPopup detailPopup;

	@Override
	public int getPageId() {
		return 30;
	}

	@Override
	public int getPageType() {
		return 30;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_open_summary);
		listView = (ListView) findViewById(R.id.lvOpenSummary);
	}

	/** The rows talk to the service, so the list is made once it is bound. */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		summaryList = new OpenSummaryAdapter(this, app.dataManager.getQuotes(), replyMessenger, requestMessenger);
		listView.setAdapter(summaryList);
	}

	@Override
	public void refreshView() {
		if (summaryList != null) {
			// Skipped until onServiceConnected has built the adapter, so changes that arrive
			// before binding are not shown until the next refresh.
			summaryList.setSummaries(app.dataManager.getQuotes());
		}
		if (detailPopup != null) {
			detailPopup.refresh();
		}
	}

	/** Code 0: the service's data changed. */
	@Override
	public void handleBack() {
		refreshView();
	}

	/** Code 24 answers message 34: the chosen contract and side are the session's. */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 24:
			if (detailPopup == null) {
				detailPopup = new OpenSummaryDetailPopup(this, findViewById(R.id.lvOpenSummary), app, requestMessenger,
						replyMessenger);
			}
			detailPopup.show();
			break;
		}
	}
}
