/*
 * Shows a cancelled order's details in a popup and acts as the view half of an OrderDetailBinder.
 * The binder is handed this object and fills the text fields that the getters below return.
 * refresh opens the popup and then asks the binder to prepare and bind, while reset closes it.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.detail.OrderDetailBinder;
import com.lannevio.android.app.widget.popup.PopupView;

public class CancelledOrderDetailPopup implements CancelledOrderDetailView {

	public PopupView view;
	Context context;
	OrderDetailBinder presenter;
		
	public CancelledOrderDetailPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		this.context = context;
		presenter = new OrderDetailBinder(this, context.getResources(), 
			application,  mm,  rm);
		this.view = new PopupView(v);
		this.view.setLayout(
				R.layout.v_cancelled_order_detail);
		

	}

	@Override
	public void reset() {
		// Only dismisses the popup; the binder and the inflated layout are kept, so a later
		// refresh reuses them.
		view.dismiss();
		
	}

	@Override
	public Button getButton() {
		// Like every getter here, it repeats the findView lookup on the popup layout on each call
		// instead of holding the view in a field.
		return (Button)view.findView(R.id.btnClose);
	}
	/**
	 * Steps run in a fixed order: the popup is shown first, then prepare runs, then bindData fills
	 * the fields.
	 */
	public void refresh() {
        view.show();
		presenter.prepare();
		presenter.bindData();
	}


	@Override
	public TextView getRefText() {
		// The binder reads these getters by name; an id missing from the cancelled-order layout
		// would return no view for its field.
		return (TextView) view.findView(R.id.tvRef);
	}

	@Override
	public TextView getLotText() {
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

	@Override
	public TextView getTPriceText() {
		return (TextView) view.findView(R.id.tvTPrice);
	}

	@Override
	public TextView getLimitStopText() {
		return (TextView) view.findView(R.id.tvLimitStop);
	}

	@Override
	public TextView getOcoText() {
		return (TextView) view.findView(R.id.tvOCO);
	}

	@Override
	public TextView getCancelDateText() {
		return (TextView) view.findView(R.id.tvCancelDate);
	}
	
	@Override
	public TextView getLiquidText() {
		return (TextView) view.findView(R.id.tvLiquid);
	}
	@Override
	public TextView getCancelTimeText() {
		return (TextView) view.findView(R.id.tvCancelTime);
	}
	@Override
	public TextView getGdTillText() {
		return (TextView) view.findView(R.id.tvGdTill);
	}

	
}
