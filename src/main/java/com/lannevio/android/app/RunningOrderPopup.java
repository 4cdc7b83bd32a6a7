/*
 * Connects a pending-order detail popup to TradeBinder. The constructor inflates
 * v_pending_order_detail through DetailPopup and passes this object to a new TradeBinder, which
 * then asks the getters for the views it fills. Each getter maps one TradeDetailView slot to a
 * layout id and looks the view up again on every call, so no view reference is kept here.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.detail.TradeBinder;

/**
 * Popup showing a pending order (the application's current item). TradeBinder fills it; its
 * buttons open the order for modification (20) and cancel it (19).
 */
public class RunningOrderPopup extends DetailPopup implements TradeDetailView {

	public RunningOrderPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		super(context, v, R.layout.v_pending_order_detail);
		// bind runs after super, so the layout exists before the binder can ask for any view. The
		// application and both messengers go straight to the binder; this class does not use them
		// itself.
		bind(new TradeBinder(this, context.getResources(), application, mm, rm, context));
	}

	@Override
	public Button getRefButton() {
		// The edit button fills the interface's reference-button slot.
		return (Button) view.findView(R.id.btnEdit);
	}

	@Override
	public Button getCancelButton() {
		return (Button) view.findView(R.id.btnCancel);
	}

	@Override
	public TextView getOrderNoText() {
		return (TextView) view.findView(R.id.tvRef);
	}

	@Override
	public TextView getLotsText() {
		return (TextView) view.findView(R.id.tvLot);
	}

	@Override
	public TextView getContractText() {
		return (TextView) view.findView(R.id.tvContract);
	}

	@Override
	public TextView getAmountText() {
		return (TextView) view.findView(R.id.tvAmount);
	}

	@Override
	public TextView getBuySellText() {
		return (TextView) view.findView(R.id.tvBuySell);
	}

	/** The market price (ask for a buy, bid for a sell). */
	@Override
	public TextView getPriceText() {
		return (TextView) view.findView(R.id.tvMPrice);
	}

	@Override
	public TextView getTypeText() {
		return (TextView) view.findView(R.id.tvType);
	}

	@Override
	public TextView getStopText() {
		// From here down the slot names and layout ids differ: stop is tvOCO, reason is tvLiquid,
		// status is tvGdTill, ratio is tvRPrice and max profit is tvTPrice. A layout change must
		// follow these ids, not the getter names.
		return (TextView) view.findView(R.id.tvOCO);
	}

	@Override
	public TextView getCloseTimeText() {
		return (TextView) view.findView(R.id.tvTime);
	}

	@Override
	public TextView getReasonText() {
		return (TextView) view.findView(R.id.tvLiquid);
	}

	/** The order price. */
	@Override
	public TextView getProfitText() {
		return (TextView) view.findView(R.id.tvPrice);
	}

	@Override
	public TextView getStatusText() {
		return (TextView) view.findView(R.id.tvGdTill);
	}

	@Override
	public TextView getRatioText() {
		return (TextView) view.findView(R.id.tvRPrice);
	}

	@Override
	public TextView getMaxProfitText() {
		return (TextView) view.findView(R.id.tvTPrice);
	}
}
