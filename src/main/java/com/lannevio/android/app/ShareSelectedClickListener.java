package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

class ShareSelectedClickListener implements View.OnClickListener {
	
	final LiquidationHistoryListActivity activity;
	
	ShareSelectedClickListener(LiquidationHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String[] s = activity.topBar.getSelection();
		String b = FormatUtils.formatPart(s[0]);
		String e = FormatUtils.formatPart(s[1]);
		activity.topBar.clearSelection();
		activity.app.dataManager.reload();
		MessageDispatcher.share(activity.serviceMessenger, activity.replyMessenger, b, e);
	}
	
}
