/*
 * Turns the order screen into an editor for an existing order. createTicket reads the current item
 * from the application, initViews fills the inherited inputs from it and locks the contract and
 * side, and the submit button goes through EditOrderSubmitListener, which calls check and then
 * submitModify. initViews and submitModify rely on the order stored by createTicket, so
 * createTicket must have run first.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

/**
 * Modifies a pending order (the application's current item, selected by service code 20): the
 * order screen seeded with the order, its contract and side fixed, sent as a modification (23)
 * of the order number.
 */
public class EditOrderActivity extends OrderActivity {
	/** UI code of an order modification (ModifyOrderProcessor). */
	static final int MSG_MODIFY_ORDER = 23;
	BaseEntry order;

	@Override
	int getLayoutId() {
		return R.layout.v_edit_order;
	}

	@Override
	OrderTicket createTicket() {
		// Read once per screen; later changes to the application's current item do not reach this
		// editor.
		this.order = app.getCurrentItem();
		OrderTicket ticket = new OrderTicket(app, requestMessenger, replyMessenger, this.order.quote,
				this.order.side, app.getSelectedGroup());
		ticket.set(this.order.orderType);
		return ticket;
	}

	@Override
	public void initViews() {
		super.initViews();
		// One digit count serves as both digit arguments of formatPrice for every rate filled
		// below.
		int digits = this.order.quote.digits;
		((TextView) findViewById(R.id.tvRef)).setText(this.order.getRef());
		this.contractLabel.setEnabled(false);
		findViewById(R.id.tbBuySell).setEnabled(false);
		this.rateInput.setText(FormatUtils.formatPrice(this.order.price, digits, digits));
		// The order amount is divided by the quote's precision to show lots, e.g. an amount of
		// 200000 with precision 100000 shows 2 lots.
		this.lotInput.setText(FormatUtils.formatLots(this.order.amount / this.order.quote.precision));
		// A stop level of 0 or less means the order has none, so ocoValue and the entry input keep
		// whatever the base screen set.
		if (this.order.stopLevel > 0) {
			this.ocoValue = String.valueOf(this.order.stopLevel);
			this.entryInput.setText(this.ocoValue);
		}
		// An expiryType of 2 selects end of day in the label, the GT toggle and the expiry switch
		// alike; any other value shows cancel.
		this.expiryView.setText(this.order.expiryType == 2 ? R.string.tb_end_of_day : R.string.tb_cancel);
		((ToggleButton) findViewById(R.id.tbGT)).setChecked(this.order.expiryType == 2);
		this.expiryCheck.updateToggle(false, this.order.expiryType == 2);
		updateViews(true);
		if (this.order.maxProfit > 0) {
			this.limitInput.setText(FormatUtils.formatPrice(this.order.maxProfit, digits, digits));
			this.limitSwitch.updateToggle(true, true);
		}
		if (this.order.cutRate > 0) {
			this.stopInput.setText(FormatUtils.formatPrice(this.order.cutRate, digits, digits));
			this.stopSwitch.updateToggle(true, true);
		}
	}

	@Override
	public void bindListeners() {
		super.bindListeners();
		findViewById(R.id.btnSubmit).setOnClickListener(new EditOrderSubmitListener(this));
	}

	/** The attached stop of the order being modified: the stop-loss pad, seeded from the order's rate. */
	@Override
	void bindStopListeners() {
		this.stopLossInput.setOnClickListener(new SubmitStopLossListener(this));
		this.stopLossHelper.rightButton.setOnClickListener(new PickStopLossListener(this));
		this.stopLossHelper.leftButton.setOnClickListener(new ClearStopLossListener(this));
	}

	/**
	 * The first failed check as a message code: 616 for a zero lot, 615 for a rate on the wrong
	 * side of the market or a switched-on take profit or stop that is 0 or on the wrong side of the
	 * order rate (as the new-order screen checks them); null when the order may be sent.
	 */
	String check() {
		String lot = this.lotInput.getText().toString();
		// A literal "0.0", or any text that does not parse to a positive number (the parse default
		// is 0), fails as a zero lot.
		if (lot.equals("0.0") || FormatUtils.parseDouble(lot, 0) <= 0) {
			return "616";
		}
		double rate = FormatUtils.parseDouble(this.rateInput.getText().toString(), 0);
		double market = FormatUtils.parseDouble(((TextView) findViewById(R.id.tvRate)).getText().toString(), 0);
		boolean over = ">".equals(((TextView) findViewById(R.id.tvDirection)).getText().toString());
		// The direction label picks the side: with ">" the rate must be strictly above the shown
		// market rate, otherwise strictly below; e.g. with ">" and a market of 1.2000, a rate of
		// 1.2000 fails with 615.
		if (rate <= 0 || (over ? rate <= market : rate >= market)
				|| wrongLeg(this.limitSwitch, this.limitInput, R.id.tvLDirect, R.id.tvLimit, true)
				|| wrongLeg(this.stopSwitch, this.stopInput, R.id.tvSDirect, R.id.tvStop, false)) {
			return "615";
		}
		return null;
	}

	/**
	 * A switched-on leg that is 0, or not on its side of the rate it is checked against: a take
	 * profit beyond it the way its direction mark points, a stop the other way.
	 */
	boolean wrongLeg(IphoneToggle on, TextView input, int directionId, int rateId, boolean profit) {
		if (!on.isOn()) {
			return false;
		}
		double leg = FormatUtils.parseDouble(input.getText().toString(), 0);
		double rate = FormatUtils.parseDouble(((TextView) findViewById(rateId)).getText().toString(), 0);
		// A take profit follows the label and a stop takes the opposite side; e.g. label "<" with
		// profit false gives over true, so that stop must be above the rate.
		boolean over = ">".equals(((TextView) findViewById(directionId)).getText().toString()) == profit;
		return leg <= 0 || (over ? leg <= rate : leg >= rate);
	}

	/** Sends the modification with the keys of a new order plus the order number. */
	void submitModify() {
		// Expiry starts at 2. Under the cancel default policy, the label picks 1 for cancel, 2 for
		// end of day and 0 for anything else; under any other policy, a switched-off expiry check
		// sends 0.
		int expiry = 2;
		if (AppConfig.defaultExpiry.equals(ExpiryPolicy.DefaultCancel)) {
			String text = this.expiryView.getText().toString();
			expiry = text.equals(getString(R.string.tb_cancel)) ? 1 : text.equals(getString(R.string.tb_end_of_day)) ? 2 : 0;
		} else if (!this.expiryCheck.isOn()) {
			expiry = 0;
		}
		Bundle data = new Bundle();
		data.putString("order", "modify");
		// The order number is what sets this request apart from a new order that uses the same
		// keys.
		data.putInt("orderno", this.order.id);
		data.putString("contract", this.orderEntry.symbol);
		data.putString("bs", this.orderEntry.getBuySell());
		data.putString("lt", this.lotInput.getText().toString());
		data.putString("rr", this.rateInput.getText().toString());
		data.putInt("gt", expiry);
		data.putInt("l/s", this.orderTypeSwitch.isOn() ? 0 : 1);
		// Unset optional values travel as the string "-1": no closing order here, and likewise
		// oco, profitrate and cutrate below.
		data.putString("ref", this.orderEntry.getClosingOrder() == null ? "-1" : this.orderEntry.getClosingOrder().getIdString());
		// A "-" in ocoValue means no stop and becomes "-1"; a stop level set in initViews is sent
		// as its number text.
		data.putString("oco", "-".equals(this.ocoValue) ? "-1" : this.ocoValue);
		data.putInt("trail", -1);
		data.putString("profitrate", this.limitSwitch.isOn() ? this.limitInput.getText().toString() : "-1");
		data.putString("cutrate", this.stopSwitch.isOn() ? this.stopInput.getText().toString() : "-1");
		data.putInt("cs", this.orderEntry.quote.precision);
		double[] prices = this.orderEntry.quote.getPrices();
		// The current rate sent is element 1 of the quote's prices for a buy ("B") and element 0
		// for anything else.
		data.putDouble("cr", "B".equals(this.orderEntry.getBuySell()) ? prices[1] : prices[0]);
		MessageDispatcher.send(requestMessenger, replyMessenger, MSG_MODIFY_ORDER, data);
	}
}
