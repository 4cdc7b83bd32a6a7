/*
 * Supplies the open-position layout's buttons and labels to OrderActionBinder through the
 * OrderActionView getters. The binder is bound in the constructor, so its listeners attach once to
 * these buttons, and show or refresh only rebind the selected position.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.detail.OrderActionBinder;

/**
 * Popup showing the selected open position (the application's selected group), with its
 * liquidate and close-by-limit / close-by-stop buttons. OrderActionBinder fills it.
 */
public class OpenPositionDetailPopup extends DetailPopup implements OrderActionView {

	public OpenPositionDetailPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		super(context, v, R.layout.v_open_position_detail);
		bind(new OrderActionBinder(this, context.getResources(), application, mm, rm));
	}

	@Override
	public Button getReferenceButton() {
		// The reference button is the layout's detail button.
		return (Button) view.findView(R.id.btnDetail);
	}

	@Override
	public Button getCloseLimitButton() {
		return (Button) view.findView(R.id.btnLimit);
	}

	@Override
	public Button getCloseStopButton() {
		return (Button) view.findView(R.id.btnStop);
	}

	@Override
	public TextView getTitleText() {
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

	@Override
	public TextView getCommissionText() {
		// Commission reads tvCommission from this popup's own layout.
		return (TextView) view.findView(R.id.tvCommission);
	}

	@Override
	public TextView getTypeText() {
		return (TextView) view.findView(R.id.tvType);
	}

	@Override
	public TextView getSplitPriceText() {
		// Split price is tvMPrice, entry price tvPrice and stop price tvTPrice; all three are
		// separate from the limit and stop labels below.
		return (TextView) view.findView(R.id.tvMPrice);
	}

	@Override
	public TextView getEntryPriceText() {
		return (TextView) view.findView(R.id.tvPrice);
	}

	@Override
	public TextView getStopPriceText() {
		return (TextView) view.findView(R.id.tvTPrice);
	}

	@Override
	public TextView getValueText() {
		// The value slot is the floating result label, and the swap slot is the balance interest
		// label.
		return (TextView) view.findView(R.id.tvFloating);
	}

	@Override
	public TextView getSwapText() {
		return (TextView) view.findView(R.id.tvBalInterest);
	}

	@Override
	public TextView getLimitText() {
		// The limit and stop labels are plain text views, separate from the close-by-limit and
		// close-by-stop buttons returned above.
		return (TextView) view.findView(R.id.tvLimit);
	}

	@Override
	public TextView getStopText() {
		return (TextView) view.findView(R.id.tvStop);
	}
}
