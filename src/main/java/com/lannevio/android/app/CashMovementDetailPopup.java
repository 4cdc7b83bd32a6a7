/*
 * Shows one cash movement record in a popup and is the view that a CashMovementBinder fills
 * through the text getters below. refresh opens the popup and runs prepare and then bindData.
 * reload repeats only bindData, and reset closes the popup.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.detail.CashMovementBinder;
import com.lannevio.android.app.widget.popup.PopupView;

public class CashMovementDetailPopup implements CashMovementDetailView {

	public PopupView view;
	Context context;
	CashMovementBinder presenter;
		
	public CashMovementDetailPopup(Context context, View v,
			MobileTraderApplication application, Messenger mm, Messenger rm) {
		this.context = context;
		presenter = new CashMovementBinder(this, context.getResources(), 
			application,  mm,  rm);
		this.view = new PopupView(v);
		this.view.setLayout(
				R.layout.v_cashmovement_history_detail);
		

	}

	@Override
	public void reset() {
		// Dismisses only; binder and layout stay in place for the next refresh.
		view.dismiss();
		
	}

	@Override
	public Button getButton() {
		return (Button)view.findView(R.id.btnClose);
	}
	public void refresh() {
        view.show();
		presenter.prepare();
		presenter.bindData();
	}
	
	/**
	 * Skips show and prepare, unlike refresh, so the popup's visibility and the binder's prepared
	 * state are left as they are.
	 */
	public void reload() {
		presenter.bindData();
	}



	@Override
	public TextView getAmountText() {
		// Each getter repeats the findView lookup on the popup layout on every call.
		return (TextView) view.findView(R.id.tvAmount);
	}

	@Override
	public TextView getRefText() {
		return (TextView) view.findView(R.id.tvRef);
	}

	

	@Override
	public TextView getBankNameText() {
		return (TextView) view.findView(R.id.tvBankname);
	}

	@Override
	public TextView getBankAccountText() {
		return (TextView) view.findView(R.id.tvBankaccount);
	}

	

	@Override
	public TextView getStatusText() {
		return (TextView) view.findView(R.id.tvStatus);
	}

	@Override
	public TextView getRequestDateText() {
		return (TextView) view.findView(R.id.tvReqdate);
	}

	@Override
	public TextView getUpdateDateText() {
		return (TextView) view.findView(R.id.tvUpdatedate);
	}

	
}
