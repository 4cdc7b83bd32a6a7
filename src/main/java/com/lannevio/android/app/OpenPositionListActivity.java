/*
 * Lists the open positions from the data manager once the service is bound, and switches between a
 * normal mode and a select mode where positions are picked for closing. The adapter and the detail
 * popup are built on first need, and both are refreshed on every data change from the service. A
 * detail reply with code 23 shows the shared popup. When the application's fsMode flag is set,
 * connecting preselects one contract side and goes straight to the liquidate step.
 */
package com.lannevio.android.app;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.lannevio.android.app.quote.OrderEntry;

/**
 * The open positions with their floating P/L. A row opens the position's detail (message 33,
 * answered by 23); the liquidate button switches to select mode, where the chosen positions are
 * closed together.
 */
public class OpenPositionListActivity extends BaseActivity {

	ListView listView;
	OpenPositionAdapter positionList;
	OpenPositionDetailPopup detailPopup;
	/** Shown in select mode when several positions may be chosen: select all / none. */
	View liquidateView;
	/**
	 * False shows the liquidate button and true shows the submit button; updateSelectionMode
	 * applies the choice on the UI thread.
	 */
	boolean selectionMode = false;

	@Override
	public int getPageId() {
		return 6;
	}

	@Override
	public int getPageType() {
		return 6;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_open_position);
		listView = (ListView) findViewById(R.id.lvPosition);
		liquidateView = findViewById(R.id.llFunction);
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.btnLiq).setOnClickListener(new OpenPositionSelectClickListener(this));
		findViewById(R.id.llSelectAll).setOnClickListener(new SelectAllClickListener(this));
		findViewById(R.id.llUnSelectAll).setOnClickListener(new DeselectAllClickListener(this));
	}

	/** The rows talk to the service, so the list is made once it is bound. */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		positionList = new OpenPositionAdapter(this, app.dataManager.getOpenPositions(), requestMessenger,
				replyMessenger);
		listView.setAdapter(positionList);
		// Applies the current mode now that the adapter exists, because earlier calls returned
		// without doing anything.
		updateSelectionMode(selectionMode);
		if (app.fsMode) {
			// "Close all" of a contract's side (message 6 with fs): those positions, chosen, to confirm.
			app.fsMode = false;
			updateSelectionMode(selectionMode = true);
			for (OrderEntry position : app.dataManager.getOpenPositions().values()) {
				// Every position gets an entry: true only when its quote is the session's category
				// and its side equals the session's buy/sell, false otherwise.
				positionList.selected.put(position.id, position.quote == app.getCategory() && position.side.equals(app.getBuySell()));
			}
			// Acts as a press of the liquidate button with no view, so the marked positions go
			// straight on.
			new OpenPositionSelectClickListener(this).onClick(null);
		}
	}

	@Override
	public void refreshView() {
		if (positionList != null) {
			positionList.setPositions(app.dataManager.getOpenPositions());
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

	/** Code 23 answers message 33: the selected position's detail. */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 23:
			if (detailPopup == null) {
				detailPopup = new OpenPositionDetailPopup(this, findViewById(R.id.lvPosition), app, requestMessenger,
						replyMessenger);
			}
			detailPopup.show();
			break;
		}
	}

	void updateSelectionMode(boolean selectionMode) {
		if (positionList == null) {
			return;
		}
		if (selectionMode) {
			runOnUiThread(new ShowSubmitButtonRunnable(this));
		} else {
			runOnUiThread(new ShowLiquidateButtonRunnable(this));
		}
	}
}
