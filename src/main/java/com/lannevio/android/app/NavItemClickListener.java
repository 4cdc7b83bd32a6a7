/*
 * Each button's tag must be a ContractInfo whose code is the page code passed to navigate; any
 * other tag fails the cast.
 */
package com.lannevio.android.app;

import android.view.View;

/**
 * A navigation bar button: asks the service for the page of the button's menu item.
 */
class NavItemClickListener implements View.OnClickListener {
	final BaseActivity activity;

	NavItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.navigate(((ContractInfo) view.getTag()).code);
	}
}
