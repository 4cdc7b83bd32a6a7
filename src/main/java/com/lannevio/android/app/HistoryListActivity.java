/*
 * Shows a history screen with two PageSlider widgets. Only the first slider reports index changes,
 * through a HistoryIndexChangeListener given this activity. The public currentPage field starts at
 * page 0.
 */
package com.lannevio.android.app;

import android.os.Message;

import com.lannevio.android.app.widget.pageswitcher.PageSlider;

public class HistoryListActivity extends BaseActivity{

	PageSlider secondSlider;
	public int currentPage = 0;
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}

	@Override
	public boolean isTitleEnabled() {
		return true;
	}

	@Override
	public void bindListeners() {

	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public boolean isTopBarEnabled() {
		return true;
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_history);
		
		PageSlider ps = (PageSlider) findViewById(R.id.psList);
		// Only the second slider is kept in a field; the first is used just to attach the
		// listener.
		secondSlider = (PageSlider) findViewById(R.id.psList2);
		ps.setOnIndexChangeListener(new HistoryIndexChangeListener(this));
    }

	@Override
	public void refreshView() {

	}

	@Override
	public boolean isProgressEnabled() {
		return true;
	}

	@Override
	public boolean isHomeEnabled() {
		return true;
	}
}
