/*
 * Opens the screen for a tapped dashboard tile, using the code of the ContractInfo stored as the
 * button's tag.
 */
package com.lannevio.android.app;

import android.view.View;

class DashboardItemClickListener implements View.OnClickListener {
	final DashboardAdapter owner;

	DashboardItemClickListener(DashboardAdapter t) {
		owner = t;
	}

	@Override
	public void onClick(View arg0) {
		// While loaded is set, or no quotes exist yet, every tile goes to code 31, the settings
		// tile's code, instead of its own.
		if (owner.activity.app.loaded || owner.activity.app.dataManager.getQuotes().size() == 0) {
			owner.activity.navigate(31);
		} else {
			owner.activity.navigate(((ContractInfo) arg0.getTag()).code);
		}
	}
}
