package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.detail.PositionBinder;
import com.lannevio.android.app.widget.popup.PopupView;

/**
 * Popup showing a closed position (the application's current symbol). PositionBinder fills it.
 */
public class LiquidationHistoryPopup implements PositionDetailView {

	public PopupView view;
	Context context;
	PositionBinder presenter;

	public LiquidationHistoryPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		this.context = context;
		presenter = new PositionBinder(this, context.getResources(), application, mm, rm);
		this.view = new PopupView(v);
		this.view.setLayout(R.layout.v_liquidation_detail);
		presenter.prepare();
	}

	@Override
	public void reset() {
		view.dismiss();
	}

	@Override
	public Button getButton() {
		return (Button) view.findView(R.id.btnClose);
	}

	/** Binds the current item and shows the popup. */
	public void show() {
		presenter.bindData();
		view.show();
	}

	/** Binds the current item again while the popup shows. */
	public void refresh() {
		if (view.isShowing()) {
			presenter.bindData();
		}
	}

	public boolean isShowing() {
		return view.isShowing();
	}

	@Override
	public TextView getKeyAText() {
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
	public TextView getDirectionText() {
		return (TextView) view.findView(R.id.tvTradeDate);
	}

	@Override
	public TextView getOpenRateText() {
		return (TextView) view.findView(R.id.tvCommission);
	}

	@Override
	public TextView getCloseRateText() {
		return (TextView) view.findView(R.id.tvPL);
	}

	@Override
	public TextView getProfitText() {
		return (TextView) view.findView(R.id.tvPLDiff);
	}

	@Override
	public TextView getStatusText() {
		return (TextView) view.findView(R.id.tvStatus);
	}

	@Override
	public TextView getMarginText() {
		return (TextView) view.findView(R.id.tvInitialMargin);
	}
}
