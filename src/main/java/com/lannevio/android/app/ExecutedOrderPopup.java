/*
 * Supplies the executed-order layout's labels to PendingOrderBinder through the
 * PendingOrderDetailView getters. The binder is bound in the constructor, so its listeners attach
 * once, and show or refresh only rebind the current item.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.TextView;

import com.lannevio.android.app.detail.PendingOrderBinder;

/**
 * Popup showing an executed order (the application's current item). PendingOrderBinder fills it.
 */
public class ExecutedOrderPopup extends DetailPopup implements PendingOrderDetailView {

	public ExecutedOrderPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		super(context, v, R.layout.v_excuted_order_detail);
		// The binder gets this popup as its view, after super has set the layout, so the getters
		// below already resolve when prepare runs.
		bind(new PendingOrderBinder(this, context.getResources(), application, mm, rm));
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
		// The binder's name slot is the execution date label; tvDate, returned by getLabelText, is
		// a separate view.
		return (TextView) view.findView(R.id.tvExeDate);
	}

	@Override
	public TextView getReasonText() {
		// The reason slot is the liquidation label.
		return (TextView) view.findView(R.id.tvLiquid);
	}

	@Override
	public TextView getReferenceText() {
		// The reference slot is the execution time label.
		return (TextView) view.findView(R.id.tvExeTime);
	}
}
