/*
 * Shows one master entry: its date and a localized title in header text views, and the matching
 * localized body in a web view. loadContent reads the entry from the application through
 * app.getMasterData. It rebuilds the screen only when the intent carries extras and the entry
 * differs from the one already shown, which the master field remembers between calls. The body is
 * wrapped in an HTML body tag whose background and font colours come from string resources.
 */
package com.lannevio.android.app.content;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.hungkee.xml.Master;

/**
 * MasterDetailActivity - Shows a master entry in detail with a web view
 * 
 * @extends com.lannevio.android.app.content.BaseDetailActivity
 *
 */
public class MasterDetailActivity extends BaseDetailActivity {

	/**
	 * Extras from the last loadContent; they are only checked for null, never read.
	 */
	private Bundle extras = null;
	/**
	 * The entry currently on screen, compared with app.getMasterData() by equals so an unchanged
	 * entry is not rebuilt.
	 */
	private Master master = null;
	private String contentHtml = null;

	@Override
	public boolean hasFooter() {
		return true;
	}

	@Override
	public boolean hasTitle() {
		return true;
	}
	
	@Override
	public boolean isAutoRefresh() {
		return true;
	}
	
	@Override
    public boolean isCacheable(){
    	return true;
    }

	@Override
	public int getRequestCode() {
		return 50;
	}

	@Override
	public int getRefreshCode() {
		return 53;
	}

	@Override
	public void refreshContent() {

	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_master };
	}

	@Override
	public int getHeaderId() {
		return R.id.llHeader;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t11;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.d_t3;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public boolean isSyncable() {
		return true;
	}

	@Override
	public boolean isRefreshable() {
		return true;
	}

	@Override
    public void onResume(){
    	super.onResume();
    }
	
	@Override
	public void loadContent() {
		extras = getIntent().getExtras();
		if (extras != null) {
			// A null master on the first load forces a build. After that, an equal entry leaves
			// the headers and the web view untouched.
			if (master==null || !master.equals(app.getMasterData())){
				master = app.getMasterData();
				// Assigning rather than appending starts the HTML afresh, so each rebuild holds
				// only the current entry.
				contentHtml = "<body style=\"background-color: "
						+ context.getString(R.string.wv_bg_color)
						+ "; color: "
						+ context.getString(R.string.wv_font_color)
						+ "; font-family: Helvetica; font-size: 12pt; word-wrap: break-word \">";				
				((TextView) contentView.findViewById(R.id.lbH21)).setText(master.getDate());
				
				if(MobileTraderApplication.trueValue){
					((TextView) contentView.findViewById(R.id.lbH21)).setTypeface(null, Typeface.BOLD);
				}
								
				// The locale checks run in order: GB, then Big5, with English as the fallback.
				// Title and body always come from the same language.
				if (FormatUtils.isGbLocale()) {
					((TextView) contentView.findViewById(R.id.lbH11)).setText(master.getTitleGB());
			        contentHtml += FormatUtils.formatContent(master.getContentGB()) + "</body>"; 
				} else if (FormatUtils.isBig5Locale()) {
					((TextView) contentView.findViewById(R.id.lbH11)).setText(master.getTitleBig5());
			        contentHtml += FormatUtils.formatContent(master.getContentBig5()) + "</body>"; 
				} else {
					((TextView) contentView.findViewById(R.id.lbH11)).setText(master.getTitleEN());
			        contentHtml += FormatUtils.formatContent(master.getContentEN()) + "</body>"; 
				}
				
				// Under the same flag, both header lines get the bold colour, a bold typeface and
				// fake-bold paint. This repeats the date's typeface change after the title has
				// been set.
				if(MobileTraderApplication.trueValue){
					((TextView) contentView.findViewById(R.id.lbH11)).setTextColor(getResources().getColor(R.color.detail_title_bold));
					((TextView) contentView.findViewById(R.id.lbH21)).setTextColor(getResources().getColor(R.color.detail_title_bold));	
					((TextView) contentView.findViewById(R.id.lbH11)).setTypeface(null, Typeface.BOLD);
					((TextView) contentView.findViewById(R.id.lbH21)).setTypeface(null, Typeface.BOLD);
					((TextView) contentView.findViewById(R.id.lbH11)).getPaint().setFakeBoldText(true);
					((TextView) contentView.findViewById(R.id.lbH21)).getPaint().setFakeBoldText(true);
				}
				
								
				// The web view is looked up on the activity rather than on contentView, unlike the
				// header text views.
				WebView wv = ((WebView)findViewById(R.id.wvContent));
		        wv.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null);
			}
		}
	}	
	
}
