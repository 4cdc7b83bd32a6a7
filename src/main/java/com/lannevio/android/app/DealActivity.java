/*
 * Sets up a market deal screen. initViews reads the fields, maps wheel positions to active
 * contracts, builds the pickers and sets the buy/sell toggle from the app's side, then
 * refreshState shows the contract and its rate. bindListeners gives each field and picker button
 * its own listener class. Service messages and refreshView rerun refreshState without reset, so
 * only the reference rates move while the entered limit and stop stay.
 */
package com.lannevio.android.app;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Market deal (page 14) on the selected contract and side, with an optional limit (take profit)
 * and stop, each with its good-till, the lot and a comment.
 */
public class DealActivity extends BaseActivity {
	/**
	 * Bound to tbLimit and tbStop, the on/off buttons for the limit and the stop, not for two
	 * sides.
	 */
	CompoundButton buyLimitOn;
	CompoundButton sellLimitOn;
	/**
	 * Bound to tbLimitGT and tbStopGT, the good-till buttons of the limit and the stop.
	 */
	CompoundButton buyEodOn;
	CompoundButton sellEodOn;
	/** Limit price and the rate it is checked against. */
	TextView priceBuyField;
	TextView priceSellField;
	/** Stop price and the rate it is checked against. */
	TextView limitBuyField;
	TextView limitSellField;
	/**
	 * Good-till text of the limit (buyTifField) and of the stop (sellTifField); both start at the
	 * cancel label.
	 */
	TextView buyTifField;
	TextView sellTifField;
	/** The lot. */
	TextView noteField;
	TextView commentField;
	TextView symbolField;
	/** Wheel position of the symbol picker to its active contract. */
	HashMap quoteMap = new HashMap();
	ValueHelperPopup priceHelper;
	ValueHelperPopup limitHelper;
	ValueHelperPopup noteHelper;
	ValueHelperPopup commentHelper;
	ValueHelperPopup targetHelper;
	ContractPickerPopup symbolPicker;
	IphoneToggle sideHelper;

	@Override
	public int getPageId() {
		return 14;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_market_deal);
		this.symbolField = (TextView) findViewById(R.id.btnContract);
		this.noteField = (TextView) findViewById(R.id.btnLot);
		this.buyLimitOn = (CompoundButton) findViewById(R.id.tbLimit);
		this.sellLimitOn = (CompoundButton) findViewById(R.id.tbStop);
		this.buyEodOn = (CompoundButton) findViewById(R.id.tbLimitGT);
		this.sellEodOn = (CompoundButton) findViewById(R.id.tbStopGT);
		this.priceBuyField = (TextView) findViewById(R.id.btnLimit);
		this.priceSellField = (TextView) findViewById(R.id.tvLimit);
		this.limitBuyField = (TextView) findViewById(R.id.btnStop);
		this.limitSellField = (TextView) findViewById(R.id.tvStop);
		this.buyTifField = (TextView) findViewById(R.id.btnLimitGT);
		this.sellTifField = (TextView) findViewById(R.id.btnStopGT);
		this.commentField = (TextView) findViewById(R.id.tvDealRef);
		ArrayList contracts = getActiveContracts();
		for (int i = 0; i < contracts.size(); i++) {
			// Key i is the wheel position and the value is the contract at i in the active list,
			// so 0 maps to the first active contract.
			this.quoteMap.put(i, contracts.get(i));
		}
		View anchor = findViewById(R.id.rlMain);
		this.symbolPicker = new ContractPickerPopup(this, anchor, contracts);
		this.priceHelper = new ValueHelperPopup(anchor, R.layout.popup_rate, null);
		this.limitHelper = new ValueHelperPopup(anchor, R.layout.popup_rate, null);
		this.noteHelper = new ValueHelperPopup(anchor, R.layout.popup_lot, null);
		this.commentHelper = new ValueHelperPopup(anchor, R.layout.popup_string, null);
		ArrayList tifs = new ArrayList();
		tifs.add(getString(R.string.tb_cancel));
		tifs.add(getString(R.string.tb_end_of_day));
		// The good-till picker lists exactly the cancel and end-of-day labels, in that order.
		this.targetHelper = new ValueHelperPopup(anchor, R.layout.popup_string, tifs);
		this.buyTifField.setText(getString(R.string.tb_cancel));
		this.sellTifField.setText(getString(R.string.tb_cancel));
		this.noteField.setText(getSharedPreferences("PREF_SETTING", MODE_PRIVATE).getString("DEFAULT_LOT", "1.0"));
		this.sideHelper = new IphoneToggle((ToggleButton) findViewById(R.id.tbBuySell), resources, R.string.lb_buy, R.string.lb_sell);
		// Any side other than "S", null included, counts as buy. The normalised "B" or "S" is
		// written back so refreshState reads a known value.
		boolean buy = !"S".equals(app.getBuySell());
		((ToggleButton) findViewById(R.id.tbBuySell)).setChecked(buy);
		// Brings the toggle's labels in line with the side just chosen.
		this.sideHelper.updateToggle(false, buy);
		app.setBuySell(buy ? "B" : "S");
		// true fills the entered limit and stop with the current rate as a starting value.
		refreshState(true);
	}

	@Override
	public void bindListeners() {
		((CompoundButton) findViewById(R.id.tbBuySell)).setOnCheckedChangeListener(new DealSideCheckedListener(this));
		this.symbolField.setOnClickListener(new DealSubmitClickListener(this));
		this.symbolPicker.commitButton.setOnClickListener(new DealPlaceOrderClickListener(this));
		this.symbolPicker.closeButton.setOnClickListener(new DealResetOrderClickListener(this));
		this.noteField.setOnClickListener(new DealSaveClickListener(this));
		this.noteHelper.rightButton.setOnClickListener(new DealLoadClickListener(this));
		this.noteHelper.leftButton.setOnClickListener(new DealResetClickListener(this));
		this.priceBuyField.setOnClickListener(new DealPriceSaveClickListener(this));
		this.priceHelper.rightButton.setOnClickListener(new DealPriceLoadClickListener(this));
		this.priceHelper.leftButton.setOnClickListener(new DealPriceResetClickListener(this));
		this.limitBuyField.setOnClickListener(new DealAltSaveClickListener(this));
		this.limitHelper.rightButton.setOnClickListener(new DealAltLoadClickListener(this));
		this.limitHelper.leftButton.setOnClickListener(new DealAltResetClickListener(this));
		this.buyTifField.setOnClickListener(new DealTargetBuyClickListener(this));
		this.sellTifField.setOnClickListener(new DealTargetSellClickListener(this));
		this.targetHelper.rightButton.setOnClickListener(new DealTargetLoadClickListener(this));
		this.targetHelper.leftButton.setOnClickListener(new DealTargetResetClickListener(this));
		this.commentField.setOnClickListener(new DealNoteSaveClickListener(this));
		this.commentHelper.rightButton.setOnClickListener(new DealNoteLoadClickListener(this));
		this.commentHelper.leftButton.setOnClickListener(new DealNoteResetClickListener(this));
		findViewById(R.id.btnSubmit).setOnClickListener(new DealConfirmClickListener(this));
		findViewById(R.id.btnCancel).setOnClickListener(new DealCloseClickListener(this));
	}

	@Override
	public void refreshView() {
		refreshState(false);
	}

	/** A message from the service (a tick) moves the rates the limit and stop are checked against. */
	@Override
	public void handleMessage(Message msg) {
		refreshState(false);
	}

	/**
	 * Shows the contract and the closing rate of the side (bid for a buy, ask for a sell): a buy's
	 * limit must be above it and its stop below, a sell the reverse. reset puts the limit and stop at
	 * that rate.
	 */
	void refreshState(boolean reset) {
		QuoteBook quote = app.getCategory();
		// With no contract selected, nothing is shown or changed.
		if (quote == null) {
			return;
		}
		boolean buy = "B".equals(app.getBuySell());
		// Takes price 0 for a buy and price 1 for a sell, formatted to the quote's digit count.
		String rate = FormatUtils.formatPrice(quote.getPrices()[buy ? 0 : 1], quote.digits, quote.digits);
		this.symbolField.setText(quote.getName(getDisplayLocale()));
		((TextView) findViewById(R.id.tvLDirect)).setText(buy ? ">" : "<");
		((TextView) findViewById(R.id.tvSDirect)).setText(buy ? ">" : "<");
		// Both comparison signs show > for a buy and < for a sell, and the reference rates update
		// on every call.
		this.priceSellField.setText(rate);
		this.limitSellField.setText(rate);
		// Without reset, the limit and stop keep what the user typed while the reference rates
		// follow the market.
		if (reset) {
			this.priceBuyField.setText(rate);
			this.limitBuyField.setText(rate);
		}
	}
}
