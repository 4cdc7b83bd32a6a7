/*
 * Supplies the closed-position layout's labels to PositionBinder through the PositionDetailView
 * getters, binding once in the constructor like the other detail popups.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.TextView;

import com.lannevio.android.app.detail.PositionBinder;

/**
 * Popup showing a closed position (the application's current symbol). PositionBinder fills it.
 */
public class LiquidationHistoryPopup extends DetailPopup implements PositionDetailView {

	public LiquidationHistoryPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		super(context, v, R.layout.v_liquidation_detail);
		// The binder receives the same messengers the popup was given, plus the context's
		// resources.
		bind(new PositionBinder(this, context.getResources(), application, mm, rm));
	}

	@Override
	public TextView getKeyAText() {
		// Key A is the buy reference and key B the sell reference; the entry getters return the
		// buy-side labels and the exit getters the sell-side ones.
		return (TextView) view.findView(R.id.tvBuyRef);
	}

	@Override
	public TextView getEntryPriceText() {
		return (TextView) view.findView(R.id.tvBuyRate);
	}

	@Override
	public TextView getEntryTimeText() {
		return (TextView) view.findView(R.id.tvBuyDate);
	}

	@Override
	public TextView getKeyBText() {
		return (TextView) view.findView(R.id.tvSellRef);
	}

	@Override
	public TextView getExitPriceText() {
		return (TextView) view.findView(R.id.tvSellRate);
	}

	@Override
	public TextView getExitTimeText() {
		return (TextView) view.findView(R.id.tvSellDate);
	}

	@Override
	public TextView getSideText() {
		return (TextView) view.findView(R.id.tvBuySell);
	}

	@Override
	public TextView getAmountText() {
		return (TextView) view.findView(R.id.tvAmount);
	}

	@Override
	public TextView getContractText() {
		return (TextView) view.findView(R.id.tvContract);
	}

	@Override
	public TextView getLotsText() {
		return (TextView) view.findView(R.id.tvLot);
	}

	@Override
	public TextView getTradeDateText() {
		return (TextView) view.findView(R.id.tvTradeDate);
	}

	@Override
	public TextView getOpenRateText() {
		// The binder's open rate goes into the view with the tvCommission id.
		return (TextView) view.findView(R.id.tvCommission);
	}

	@Override
	public TextView getProfitLossText() {
		return (TextView) view.findView(R.id.tvPL);
	}

	@Override
	public TextView getProfitText() {
		// The profit slot is the tvPLDiff label, kept apart from the total in tvPL returned above.
		return (TextView) view.findView(R.id.tvPLDiff);
	}

	@Override
	public TextView getStatusText() {
		return (TextView) view.findView(R.id.tvStatus);
	}

	@Override
	public TextView getMarginText() {
		// The margin slot is the initial margin label.
		return (TextView) view.findView(R.id.tvInitialMargin);
	}
}
