/*
 * Inflates the summary popup layout and hands itself to a PositionSummaryBinder, which writes the
 * contract, side, units, weighted and market prices, P/L and value into the views that the getters
 * return, and wires the close-all button. The popup only supplies the views, and the messengers
 * are passed through to the binder.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.detail.PositionSummaryBinder;

/**
 * Popup showing one side of a contract's open positions (the session's contract and side), with
 * a button closing them all. PositionSummaryBinder fills it.
 */
public class OpenSummaryDetailPopup extends DetailPopup implements PositionSummaryView {

	public OpenSummaryDetailPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		super(context, v, R.layout.v_open_position_summ_detail);
		// Binding happens inside the constructor, so the views must already exist in the layout
		// passed to super.
		bind(new PositionSummaryBinder(this, context.getResources(), application, mm, rm));
	}

	@Override
	public Button getCloseAllButton() {
		// Each getter looks its view up again on every call instead of caching it.
		return (Button) view.findView(R.id.btnLiq);
	}

	@Override
	public TextView getContractText() {
		return (TextView) view.findView(R.id.tvContract);
	}

	@Override
	public TextView getValueText() {
		return (TextView) view.findView(R.id.tvAmount);
	}

	@Override
	public TextView getBuySellText() {
		return (TextView) view.findView(R.id.tvBuySell);
	}

	@Override
	public TextView getUnitsText() {
		return (TextView) view.findView(R.id.tvLot);
	}

	@Override
	public TextView getProfitText() {
		return (TextView) view.findView(R.id.tvPL);
	}

	@Override
	public TextView getWeightedPriceText() {
		return (TextView) view.findView(R.id.tvAPL);
	}

	@Override
	public TextView getMarketPriceText() {
		return (TextView) view.findView(R.id.tvMPrice);
	}
}
