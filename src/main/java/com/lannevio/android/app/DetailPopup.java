/*
 * Wraps a PopupView built from a layout id together with a DetailBase that fills it. bind must run
 * once, from the subclass constructor, before show or refresh, because both of those call the
 * presenter. bind also calls prepare, so listeners are attached only at that point.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lannevio.android.app.detail.DetailBase;
import com.lannevio.android.app.widget.popup.PopupView;

/**
 * Base of the detail popups whose binder attaches its listeners once, when the popup is made:
 * show binds the current item and shows the popup, refresh binds it again while it shows. The
 * subclasses hold the layout's getters that their binder fills.
 */
public abstract class DetailPopup implements ButtonHolder {

	public PopupView view;
	Context context;
	DetailBase presenter;

	DetailPopup(Context context, View v, int layout) {
		this.context = context;
		this.view = new PopupView(v);
		this.view.setLayout(layout);
	}

	/** Takes the binder that fills this popup; it attaches its listeners to the layout. */
	void bind(DetailBase presenter) {
		this.presenter = presenter;
		// prepare runs only here, during construction, so show and refresh only rebind data and
		// never attach listeners again.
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
		// A hidden popup is skipped; changes made while it is closed are picked up by the bindData
		// call in show instead.
		if (view.isShowing()) {
			presenter.bindData();
		}
	}

	public boolean isShowing() {
		return view.isShowing();
	}
}
