/*
 * Fills two grids from the first two sections of DashboardMenu and redraws both tile sets on
 * refresh. On registering with the service it may move on to a saved start page, and Back asks
 * before quitting.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * The main page: one tile per function of DashboardMenu, in its two sections. A tile asks the
 * service for its page.
 */
public class DashboardActivity extends BaseActivity {
	GridView mainGrid;
	GridView moreGrid;

	@Override
	public void initViews() {
		setContentView(R.layout.v_dashboard);
		mainGrid = (GridView) findViewById(R.id.gvItem);
		moreGrid = (GridView) findViewById(R.id.gvItem2);
		// Section 0 feeds the upper grid and section 1 the lower one; each grid gets its own
		// adapter.
		mainGrid.setAdapter(new DashboardAdapter(this, this, (ArrayList) DashboardMenu.menuSections.get(0)));
		moreGrid.setAdapter(new DashboardAdapter(this, this, (ArrayList) DashboardMenu.menuSections.get(1)));
	}

	/** The new-order tile depends on the login state and the settings. */
	@Override
	public void refreshView() {
		((BaseAdapter) mainGrid.getAdapter()).notifyDataSetChanged();
		((BaseAdapter) moreGrid.getAdapter()).notifyDataSetChanged();
	}

	/** Once a login has reset it, the start page of the settings opens (4 is this page). */
	@Override
	public void registerServiceClient() {
		super.registerServiceClient();
		// loadDefaultPage is called only while defaultPage is -1. If it returns a page other than
		// this one, navigate goes to app.defaultPage as read after that call.
		if (app.defaultPage == -1 && app.loadDefaultPage() != getPageId()) {
			navigate(app.defaultPage);
		}
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setTitle(R.string.title_information).setMessage(R.string.msg_quit)
				.setPositiveButton(R.string.yes, new ExitConfirmClickListener(this)).setNegativeButton(R.string.no, null).show();
	}

	@Override
	public int getPageId() {
		return 4;
	}
}
