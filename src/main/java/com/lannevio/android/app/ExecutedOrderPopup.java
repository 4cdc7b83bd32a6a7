package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.detail.PendingOrderBinder;
import com.lannevio.android.app.widget.popup.PopupView;

/**
 * Popup showing an executed order (the application's current item). PendingOrderBinder fills it.
 */
public class ExecutedOrderPopup implements PendingOrderDetailView {

	public PopupView view;
	Context context;
	PendingOrderBinder presenter;

	public ExecutedOrderPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		this.context = context;
		presenter = new PendingOrderBinder(this, context.getResources(), application, mm, rm);
		this.view = new PopupView(v);
		this.view.setLayout(R.layout.v_excuted_order_detail);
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
	public TextView getLabelText() {
		return (TextView) view.findView(R.id.tvDate);
	}

	@Override
	public TextView getAmountText() {
		return (TextView) view.findView(R.id.tvExeAmount);
	}

	@Override
	public TextView getContractText() {
		return (TextView) view.findView(R.id.tvContract);
	}

	@Override
	public TextView getLotsText() {
		return (TextView) view.findView(R.id.tvExeLot);
	}

	@Override
	public TextView getBuySellText() {
		return (TextView) view.findView(R.id.tvBuySell);
	}

	@Override
	public TextView getPriceText() {
		return (TextView) view.findView(R.id.tvPrice);
	}

	@Override
	public TextView getTypeText() {
		return (TextView) view.findView(R.id.tvType);
	}

	@Override
	public TextView getStopText() {
		return (TextView) view.findView(R.id.tvOCO);
	}

	@Override
	public TextView getNameText() {
		return (TextView) view.findView(R.id.tvExeDate);
	}

	@Override
	public TextView getReasonText() {
		return (TextView) view.findView(R.id.tvLiquid);
	}

	@Override
	public TextView getReferenceText() {
		return (TextView) view.findView(R.id.tvExeTime);
	}
}
