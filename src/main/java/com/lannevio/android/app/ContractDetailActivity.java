/*
 * Shows one contract's quote and lets the user trade it. initViews finds the fields and builds the
 * pickers, bindListeners wires each field and popup button to its listener, and onResume starts a
 * fixed-rate timer that runs updateRunnable until onPause stops it. Service messages and
 * refreshView post the same runnable to the handler. loadQuote writes the quote fields and keeps
 * the lot picker's wheel on the shown contract. Orientation readings pass through isLandscape and
 * isPortrait, and openChart and performAction ask the service for other pages.
 */
package com.lannevio.android.app;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.widget.popup.PopupView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Detail of the selected contract (page 7): bid/ask/high/low updated with the ticks, buy/sell at
 * market, the order menu, the lot/limit/stop pickers and the chart.
 */
public class ContractDetailActivity extends BaseActivity {
	/** Active contracts, in the order of the lot picker's contract wheel. */
	ArrayList contracts;
	QuoteBook quote;
	/**
	 * Formats prices with US symbols, so the decimal separator is always a dot; loadQuote sets its
	 * fraction digits to the quote's before each use.
	 */
	DecimalFormat quoteHelper = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
	TextView lotField;
	TextView limitField;
	TextView stopField;
	/** Shows the contract name; its position in the lot picker is the quote's wheel index. */
	TextView quantityInput;
	ValueHelperPopup lotPicker;
	ValueHelperPopup limitPicker;
	ValueHelperPopup stopPicker;
	ValueHelperPopup pairHelper;
	PopupView orderMenu;
	List pendingRequests = new ArrayList();
	Runnable updateRunnable;
	/** Null until the first orientation reading. */
	Boolean landscape = null;
	OrientationListener orientationListener;
	ScheduledExecutorService refreshTimer;

	@Override
	public int getPageId() {
		return 7;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_price_detail);
		this.lotField = (TextView) findViewById(R.id.btnLot);
		this.limitField = (TextView) findViewById(R.id.btnLimit);
		this.stopField = (TextView) findViewById(R.id.btnStop);
		this.quantityInput = (TextView) findViewById(R.id.btnContract);
		// Read once here; both the wheel index handed to loadQuote and the indexOf lookup in it
		// refer to this list's order.
		this.contracts = getActiveContracts();
		ArrayList names = new ArrayList();
		for (Object q : this.contracts) {
			names.add(((QuoteBook) q).getName(getDisplayLocale()));
		}
		View anchor = findViewById(R.id.rlContent);
		this.lotPicker = new ValueHelperPopup(anchor, R.layout.popup_lot, names);
		// pairHelper is the same object as lotPicker, not a second popup.
		this.pairHelper = this.lotPicker;
		this.limitPicker = new ValueHelperPopup(anchor, R.layout.popup_rate, null);
		this.stopPicker = new ValueHelperPopup(anchor, R.layout.popup_rate, null);
		this.orderMenu = new PopupView(anchor);
		this.orderMenu.setLayout(R.layout.popup_action);
		// Starts with the saved default lot, or 1.0 when none is saved.
		this.lotField.setText(getSharedPreferences("PREF_SETTING", MODE_PRIVATE).getString("DEFAULT_LOT", "1.0"));
		this.updateRunnable = new ContractRefreshRunnable(this);
		this.orientationListener = new OrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.btnBackToContractList).setOnClickListener(new ActionClickListener(this));
		findViewById(R.id.rlAsk).setOnClickListener(new ContractBuyListener(this));
		findViewById(R.id.rlBid).setOnClickListener(new SellClickListener(this));
		findViewById(R.id.btnChart).setOnClickListener(new ToggleClickListener(this));
		findViewById(R.id.btnReload).setOnClickListener(new PostUpdateListener(this));
		findViewById(R.id.btnAction).setOnClickListener(new StopTimerListener(this));
		this.orderMenu.findView(R.id.llBuy).setOnClickListener(new BuyRequestListener(this));
		this.orderMenu.findView(R.id.llSell).setOnClickListener(new SellRequestListener(this));
		this.orderMenu.findView(R.id.llBuyLimit).setOnClickListener(new BuyLimitListener(this));
		this.orderMenu.findView(R.id.llSellLimit).setOnClickListener(new SellLimitListener(this));
		this.orderMenu.findView(R.id.llBuyStop).setOnClickListener(new BuyStopListener(this));
		this.orderMenu.findView(R.id.llSellStop).setOnClickListener(new SellStopListener(this));
		this.orderMenu.findView(R.id.btnClose).setOnClickListener(new StopTimerOnClickListener(this));
		this.lotField.setOnClickListener(new SaveInputListener(this));
		this.lotPicker.rightButton.setOnClickListener(new NextItemListener(this));
		this.lotPicker.leftButton.setOnClickListener(new ClearItemListener(this));
		this.limitField.setOnClickListener(new SaveSecondInputListener(this));
		this.limitPicker.rightButton.setOnClickListener(new NextSecondItemListener(this));
		this.limitPicker.leftButton.setOnClickListener(new ClearSecondItemListener(this));
		this.stopField.setOnClickListener(new SaveThirdInputListener(this));
		this.stopPicker.rightButton.setOnClickListener(new NextThirdItemListener(this));
		this.stopPicker.leftButton.setOnClickListener(new ClearThirdItemListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is enabled only when the device can report orientation; onPause calls
		// disable either way.
		if (this.orientationListener.canDetectOrientation()) {
			this.orientationListener.enable();
		}
		// ContractRefreshRunnable hands each update over to the UI thread.
		this.refreshTimer = Executors.newSingleThreadScheduledExecutor();
		// Runs the refresh at once and then every refresh interval in seconds. A new executor is
		// made on each resume because onPause shuts the old one down.
		this.refreshTimer.scheduleAtFixedRate(this.updateRunnable, 0, app.getRefreshInterval(), TimeUnit.SECONDS);
	}

	@Override
	protected void onPause() {
		this.orientationListener.disable();
		// shutdownNow stops further runs, so the screen is not refreshed while paused.
		this.refreshTimer.shutdownNow();
		super.onPause();
	}

	@Override
	public void refreshView() {
		// Runs the refresh through the handler instead of waiting for the next timer tick.
		this.handler.post(this.updateRunnable);
	}

	/** A message from the service (a tick, an account change) redraws the quote. */
	@Override
	public void handleMessage(Message msg) {
		this.handler.post(this.updateRunnable);
	}

	String getLot() {
		return this.lotField.getText().toString();
	}

	/** The bid, the price a sell is dealt at. */
	double getPrice() {
		return this.quote.getPrices()[0];
	}

	/** Market orders ask first unless one-click trading is set. */
	boolean needsConfirmation() {
		SharedPreferences settings = getSharedPreferences("PREF_SETTING", MODE_PRIVATE);
		// With no setting saved, ONE_CLICK reads false and confirmation is asked.
		return !settings.getBoolean("ONE_CLICK", false);
	}

	void hideContent() {
		findViewById(R.id.rlContent).setVisibility(View.INVISIBLE);
	}

	void showContent() {
		findViewById(R.id.rlContent).setVisibility(View.VISIBLE);
	}

	/** Shows the quote of symbol; wheelIndex (-1 if unknown) keeps the lot picker on this contract. */
	void loadQuote(String symbol, int wheelIndex) {
		this.quote = app.dataManager.getQuote(symbol);
		// Fixes both the minimum and maximum digits to the quote's, so with 5 digits 1.2 shows as
		// 1.20000.
		this.quoteHelper.setMinimumFractionDigits(this.quote.digits);
		this.quoteHelper.setMaximumFractionDigits(this.quote.digits);
		// prices[0] fills the bid field and prices[1] the ask; high and low show a dash while
		// their value is negative.
		double[] prices = this.quote.getPrices();
		this.quantityInput.setText(this.quote.getName(getDisplayLocale()));
		((TextView) findViewById(R.id.tvBid1)).setText(this.quoteHelper.format(prices[0]));
		((TextView) findViewById(R.id.tvAsk1)).setText(this.quoteHelper.format(prices[1]));
		((TextView) findViewById(R.id.tvHigh)).setText(this.quote.lastBid < 0 ? "-" : this.quoteHelper.format(this.quote.lastBid));
		((TextView) findViewById(R.id.tvLow)).setText(this.quote.lastAsk < 0 ? "-" : this.quoteHelper.format(this.quote.lastAsk));
		// Without a wheel index the contract's position in the active list is used. A contract not
		// in that list (index -1) leaves the wheel where it is.
		int index = wheelIndex >= 0 ? wheelIndex : this.contracts.indexOf(this.quote);
		if (index >= 0) {
			this.lotPicker.wheel.setCurrentItem(index);
		}
	}

	void setStopValue(String value) {
		this.stopField.setText(value);
		// Redraws the screen after the stop field changes.
		this.handler.post(this.updateRunnable);
	}

	/** Degrees from OrientationEventListener; the device on its side. */
	boolean isLandscape(int orientation) {
		// Covers two 60-degree bands around 90 and 270: 90 gives true, while 45 and 180 give
		// false.
		return (orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300);
	}

	boolean isPortrait(int orientation) {
		// Covers bands around 0 and 180. -1, the unknown orientation, gives false, and a value
		// such as 45 falls in neither this band nor the landscape one.
		return orientation >= 0 && (orientation <= 30 || orientation >= 330 || (orientation >= 150 && orientation <= 210));
	}

	/** Asks the service for the chart page of the contract; rotated tells the chart it was opened by turning. */
	void openChart(boolean rotated) {
		Bundle data = new Bundle();
		// The contract comes from the app's selection, not from the quote shown here.
		data.putString("contract", app.getSelectedContract().symbol);
		data.putBoolean("landscape", rotated);
		// The contract and the rotation flag travel in the bundle with code 28.
		sendMessage(28, data);
	}

	/** Asks the service for a page (a dashboard page code). */
	void performAction(int page) {
		sendMessage(page);
	}
}
