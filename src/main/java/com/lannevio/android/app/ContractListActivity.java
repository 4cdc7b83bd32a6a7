/*
 * Builds the price list once the service is bound and redraws it from the data manager's quotes
 * and symbols on every refresh. Before binding, refresh only updates the default lot label.
 */
package com.lannevio.android.app;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The price list: live prices of the contracts, quick buy and sell from a row, and a row's flag
 * opens the contract.
 */
public class ContractListActivity extends BaseActivity {
	ListView priceList;
	TextView defaultLotView;
	PriceListAdapter adapter;

	@Override
	public void initViews() {
		setContentView(R.layout.v_price);
		priceList = (ListView) findViewById(R.id.lvPrice);
		defaultLotView = (TextView) findViewById(R.id.tvDefLot);
	}

	/** The rows send their orders through the service, so the list is made once it is bound. */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		// Quotes and symbols are read now and read again on each refresh.
		adapter = new PriceListAdapter(this, app.dataManager.getQuotes(), app.dataManager.getSymbols(), replyMessenger,
				requestMessenger);
		priceList.setAdapter(adapter);
		// Applies the lot and confirmation options right away, since refreshView skipped them
		// while adapter was null.
		refreshView();
	}

	/** Default lot and one-click trading (no confirmation) come from the settings. */
	@Override
	public void refreshView() {
		SharedPreferences settings = getSharedPreferences("PREF_SETTING", MODE_PRIVATE);
		String lot = settings.getString("DEFAULT_LOT", "1.0");
		defaultLotView.setText(lot);
		if (adapter != null) {
			// The second argument is true when ONE_CLICK is off or unsaved, so rows then ask
			// before ordering.
			adapter.setOrderOptions(lot, !settings.getBoolean("ONE_CLICK", false));
			adapter.refresh(app.dataManager.getQuotes(), app.dataManager.getSymbols());
			adapter.notifyDataSetChanged();
		}
	}

	/** Code 0: the service's data changed. */
	@Override
	public void handleBack() {
		refreshView();
	}

	@Override
	public int getPageId() {
		return 5;
	}
}
