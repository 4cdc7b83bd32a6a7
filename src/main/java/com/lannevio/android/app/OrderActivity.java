/*
 * Builds an order ticket from the session's selection and wires each entry button to a pad popup,
 * whose right button picks and left button clears. updateViews keeps the shown contract,
 * comparison rates and attached limit and stop in step with the ticket. initViews must run first,
 * because it creates the ticket, the pads and the picker that bindListeners attaches to. Ticks
 * arrive as code 0 and redraw the prices without resetting entries, while the first draw sets the
 * attached legs to the order rate.
 */
package com.lannevio.android.app;

import android.content.ComponentName;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.Emailer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * New pending order (page 17) on the selected contract: side, limit (type 0) or stop (1), rate and
 * lot, optional attached limit and stop, expiry, an OCO link to another pending order, and the
 * position it closes when opened from a position (service code 17 with did).
 */
public class OrderActivity extends BaseActivity {
	OrderTicket orderEntry;
	/** Lot picked on the lot pad, "-" while none is picked. */
	String lotValue = "-";
	/** Reference of the linked pending order, "-" for none. */
	String ocoValue = "-";
	ContractPickerPopup contractPicker;
	/** Wheel position of the contract picker to its active contract. */
	HashMap quoteMap = new HashMap();
	TextView contractLabel;
	View bidView;
	View askView;
	/** The order rate (one button, read as rate and written by the price pad). */
	TextView rateInput;
	TextView priceInput;
	TextView lotInput;
	/** The OCO order reference. */
	TextView entryInput;
	TextView expiryInput;
	TextView expiryView;
	/** Attached stop and the rate it is checked against. */
	TextView stopInput;
	TextView stopSecondaryInput;
	TextView stopLossInput;
	TextView stopLossSecondaryInput;
	/** Attached limit and the rate it is checked against. */
	TextView takeProfitInput;
	TextView takeProfitSecondaryInput;
	TextView limitInput;
	IphoneToggle buySellSwitch;
	IphoneToggle orderTypeSwitch;
	IphoneToggle limitSwitch;
	IphoneToggle stopSwitch;
	IphoneToggle expiryCheck;
	/**
	 * Pads for the OCO entry, lot, price, stop, stop loss, take profit and expiry, each an
	 * InputPanel anchored on rlMain.
	 */
	InputPanel entryHelper;
	InputPanel lotHelper;
	InputPanel priceHelper;
	InputPanel stopHelper;
	InputPanel stopLossHelper;
	InputPanel takeProfitHelper;
	InputPanel expiryHelper;
	/**
	 * Lists the pending orders for the OCO pad; its row texts also fill the pad's string list.
	 */
	OrderWheelAdapter ocoAdapter;
	/** While true the attached stop follows the order rate; a picked stop stays. */
	boolean stopFollowsRate = true;

	@Override
	public int getPageId() {
		return 17;
	}

	@Override
	public int getPageType() {
		return 17;
	}

	int getLayoutId() {
		return R.layout.v_order;
	}

	/** The order the screen starts from: the selected contract and side, closing the selected position if any. */
	OrderTicket createTicket() {
		// The selected position, or null when the screen is not closing one.
		OrderEntry closing = app.getSelectedOrder();
		String side = app.getBuySell();
		if (closing != null) {
			// With a position to close, the side comes from its closeTime field: "S" when that
			// equals "B", otherwise "B".
			side = "B".equals(closing.closeTime) ? "S" : "B";
		}
		OrderTicket ticket = new OrderTicket(app, requestMessenger, replyMessenger,
				closing != null ? closing.quote : app.getSelectedContract(), side, closing);
		ticket.set(app.longShort);
		return ticket;
	}

	@Override
	public void initViews() {
		setContentView(getLayoutId());
		this.orderEntry = createTicket();
		this.contractLabel = (TextView) findViewById(R.id.btnContract);
		this.bidView = findViewById(R.id.tvBid1);
		this.askView = findViewById(R.id.tvAsk1);
		// The paired assignments make aliases: rateInput and priceInput are one view, and so are
		// the expiry, limit/take-profit, stop/stop-loss and secondary pairs below.
		this.rateInput = this.priceInput = (TextView) findViewById(R.id.btnRate);
		this.lotInput = (TextView) findViewById(R.id.btnLot);
		this.entryInput = (TextView) findViewById(R.id.btnOCO);
		this.expiryInput = this.expiryView = (TextView) findViewById(R.id.btnGT);
		this.limitInput = this.takeProfitInput = (TextView) findViewById(R.id.btnLimit);
		this.takeProfitSecondaryInput = (TextView) findViewById(R.id.tvLimit);
		this.stopInput = this.stopLossInput = (TextView) findViewById(R.id.btnStop);
		this.stopSecondaryInput = this.stopLossSecondaryInput = (TextView) findViewById(R.id.tvStop);
		this.buySellSwitch = new IphoneToggle((ToggleButton) findViewById(R.id.tbBuySell), resources, R.string.lb_buy, R.string.lb_sell);
		this.orderTypeSwitch = new IphoneToggle((ToggleButton) findViewById(R.id.tbLS), resources, R.string.tb_limit, R.string.tb_stop);
		this.limitSwitch = new IphoneToggle((ToggleButton) findViewById(R.id.tbLimit), resources);
		this.stopSwitch = new IphoneToggle((ToggleButton) findViewById(R.id.tbStop), resources);
		this.expiryCheck = new IphoneToggle((ToggleButton) findViewById(R.id.tbGT), resources, R.string.tb_end_of_day, R.string.tb_cancel);

		// quoteMap keys are the list indices 0..n-1, so a wheel position maps straight to its
		// contract; for example, the third contract is stored under 2.
		ArrayList contracts = getActiveContracts();
		for (int i = 0; i < contracts.size(); i++) {
			this.quoteMap.put(i, contracts.get(i));
		}
		View anchor = findViewById(R.id.rlMain);
		this.contractPicker = new ContractPickerPopup(this, anchor, contracts);
		this.priceHelper = new InputPanel(anchor, R.layout.popup_rate);
		this.lotHelper = new InputPanel(anchor, R.layout.popup_lot);
		this.stopHelper = new InputPanel(anchor, R.layout.popup_rate);
		this.stopLossHelper = new InputPanel(anchor, R.layout.popup_rate);
		this.takeProfitHelper = new InputPanel(anchor, R.layout.popup_rate);
		// Index 0 is cancel and index 1 is end of day.
		ArrayList expiries = new ArrayList();
		expiries.add(getString(R.string.tb_cancel));
		expiries.add(getString(R.string.tb_end_of_day));
		this.expiryHelper = new InputPanel(anchor, R.layout.popup_string, expiries);
		// The OCO pad picks among the pending orders of the wheel ("-" first for none).
		this.ocoAdapter = new OrderWheelAdapter(this, app.dataManager.getOrders(), requestMessenger, replyMessenger);
		// One text per adapter row, in adapter order, so the pad's string list and the wheel
		// adapter set just below agree by index.
		ArrayList refs = new ArrayList();
		for (int i = 0; i < this.ocoAdapter.getCount(); i++) {
			refs.add(this.ocoAdapter.getItemText(i).toString());
		}
		this.entryHelper = new InputPanel(anchor, R.layout.popup_order, refs);
		this.entryHelper.wheel.setViewAdapter(this.ocoAdapter);

		// A closing ticket shows the liquidate button and locks the contract and side, since both
		// come from the position.
		boolean closing = this.orderEntry.getClosingOrder() != null;
		findViewById(R.id.btnLiq).setVisibility(closing ? View.VISIBLE : View.GONE);
		this.contractLabel.setEnabled(!closing);
		findViewById(R.id.tbBuySell).setEnabled(!closing);
		boolean buy = "B".equals(this.orderEntry.getBuySell());
		((ToggleButton) findViewById(R.id.tbBuySell)).setChecked(buy);
		this.buySellSwitch.updateToggle(false, buy);
		((ToggleButton) findViewById(R.id.tbLS)).setChecked(this.orderEntry.type == 0);
		this.orderTypeSwitch.updateToggle(false, this.orderEntry.type == 0);
		this.expiryCheck.updateToggle(true, false);
		// The expiry text starts at cancel, which is index 0 of the expiry pad.
		this.expiryView.setText(R.string.tb_cancel);
		// The lot starts from the saved default, while lotValue stays "-" until the pad picks one.
		this.lotInput.setText(app.loadDefaultLot());
		this.entryInput.setText(this.ocoValue);
		// Called with true only here and with false from refreshView, so the first price fill can
		// differ from later ticks.
		Emailer.updatePrices(true, this.orderEntry, this.bidView, this.askView, this.rateInput, this);
		// Passing true copies the order rate into the attached limit, and into the stop while the
		// stop follows the rate.
		updateViews(true);
	}

	@Override
	public void bindListeners() {
		((ToggleButton) findViewById(R.id.tbBuySell)).setOnCheckedChangeListener(new BuySellCheckedListener(this));
		((ToggleButton) findViewById(R.id.tbLS)).setOnCheckedChangeListener(new OrderTypeCheckedListener(this));
		// Every listener reads and writes this activity's fields, so the pads and picker must
		// already exist from initViews.
		this.contractLabel.setOnClickListener(new OrderContractClickListener(this));
		this.contractPicker.commitButton.setOnClickListener(new OrderRefreshClickListener(this));
		this.contractPicker.closeButton.setOnClickListener(new OrderContractCloseListener(this));
		this.rateInput.setOnClickListener(new ConfirmPriceListener(this));
		this.priceHelper.rightButton.setOnClickListener(new PickPriceListener(this));
		this.priceHelper.leftButton.setOnClickListener(new ClearPriceListener(this));
		this.lotInput.setOnClickListener(new LotSubmitListener(this));
		this.lotHelper.rightButton.setOnClickListener(new PickLotListener(this));
		this.lotHelper.leftButton.setOnClickListener(new ClearLotListener(this));
		this.entryInput.setOnClickListener(new OrderInputSubmitListener(this));
		this.entryHelper.rightButton.setOnClickListener(new PickEntryListener(this));
		this.entryHelper.leftButton.setOnClickListener(new ClearEntryListener(this));
		this.expiryInput.setOnClickListener(new SubmitExpiryListener(this));
		this.expiryHelper.rightButton.setOnClickListener(new PickExpiryListener(this));
		this.expiryHelper.leftButton.setOnClickListener(new ClearExpiryListener(this));
		this.limitInput.setOnClickListener(new SubmitTakeProfitListener(this));
		this.takeProfitHelper.rightButton.setOnClickListener(new PickTakeProfitListener(this));
		this.takeProfitHelper.leftButton.setOnClickListener(new ClearTakeProfitListener(this));
		// A separate method, so a subclass can override it to wire the stop differently.
		bindStopListeners();
		findViewById(R.id.btnSubmit).setOnClickListener(new OrderSubmitClickListener2(this));
		// Reachable only when the ticket closes a position, because btnLiq is hidden otherwise.
		findViewById(R.id.btnLiq).setOnClickListener(new CloseOrderListener(this));
	}

	/** The attached stop of a new order: a picked stop stops following the rate. */
	void bindStopListeners() {
		this.stopInput.setOnClickListener(new SubmitStopListener(this));
		this.stopHelper.rightButton.setOnClickListener(new PickStopListener(this));
		this.stopHelper.leftButton.setOnClickListener(new ClearStopListener(this));
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		// The ticket was made in initViews with the messenger as it was at that time; this gives
		// it the bound service's messenger for later requests.
		this.orderEntry.service = requestMessenger;
	}

	@Override
	public void refreshView() {
		// Passing false keeps the user's entries, so only the market rates and the derived labels
		// move.
		Emailer.updatePrices(false, this.orderEntry, this.bidView, this.askView, this.rateInput, this);
		updateViews(false);
	}

	/** Code 0 from the service (a tick) moves the market rates shown. */
	@Override
	public void handleBack() {
		refreshView();
	}

	void setStopEnabled(boolean enabled) {
		// False stops updateViews(true) from copying the rate into the stop text.
		this.stopFollowsRate = enabled;
	}

	/**
	 * Shows the contract and the rates the entries are checked against: a buy limit and a sell stop
	 * must be under the market (ask to buy, bid to sell), a buy stop and a sell limit over it; an
	 * attached limit is beyond the order rate on the profit side and an attached stop on the other.
	 * reset puts the attached legs at the order rate.
	 */
	void updateViews(boolean reset) {
		QuoteBook quote = this.orderEntry.quote;
		// With no contract nothing is drawn, and the labels keep their last text.
		if (quote == null) {
			return;
		}
		boolean buy = "B".equals(this.orderEntry.getBuySell());
		// buy ^ limit picks the sign: a buy limit shows "<" against the ask, a buy stop ">", a
		// sell limit ">" and a sell stop "<" against the bid.
		boolean limit = this.orderEntry.type == 0;
		this.contractLabel.setText(quote.getName(getDisplayLocale()));
		((TextView) findViewById(R.id.tvDirection)).setText(buy ^ limit ? ">" : "<");
		((TextView) findViewById(R.id.tvRate)).setText(((TextView) (buy ? this.askView : this.bidView)).getText());
		// The rate is read back from the view, so it is whatever the pad or the price update last
		// wrote there.
		String rate = this.rateInput.getText().toString();
		((TextView) findViewById(R.id.tvLDirect)).setText(buy ? ">" : "<");
		((TextView) findViewById(R.id.tvSDirect)).setText(buy ? ">" : "<");
		// Both attached legs are compared against the current order rate on every update, whether
		// or not reset is set.
		this.takeProfitSecondaryInput.setText(rate);
		this.stopSecondaryInput.setText(rate);
		if (reset) {
			this.limitInput.setText(rate);
			if (this.stopFollowsRate) {
				this.stopInput.setText(rate);
			}
		}
		// When the configured default expiry is cancel, the btnGT text shows and the tbGT toggle
		// hides; otherwise the toggle shows and the text hides.
		boolean cancelMode = AppConfig.defaultExpiry.equals(ExpiryPolicy.DefaultCancel);
		this.expiryView.setVisibility(cancelMode ? View.VISIBLE : View.GONE);
		findViewById(R.id.tbGT).setVisibility(cancelMode ? View.GONE : View.VISIBLE);
	}
}
