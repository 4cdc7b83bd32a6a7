/*
 * Shows the account statement. initViews sets both date buttons to the last update's date and
 * makes a date picker for each, and submit builds a query from the account number and the texts of
 * the two buttons, then loads it into the WebView.
 */
package com.lannevio.android.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.lannevio.android.app.quote.TradeOrder;
import com.lannevio.android.app.util.FormatUtils;

/**
 * The account statement between two dates, loaded from the account balance page into a WebView.
 */
public class OnLineStatementActivity extends BaseActivity {
	DatePickerPopup fromPicker;
	DatePickerPopup toPicker;
	View topPanel;
	View bottomPanel;
	WebView webView;

	@Override
	public int getPageId() {
		return 41;
	}

	@Override
	public int getPageType() {
		return 41;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_online_statement);
		topPanel = findViewById(R.id.rlTop);
		bottomPanel = findViewById(R.id.llBotton);
		webView = (WebView) findViewById(R.id.wvReport);
		// Both dates start on the same day, so submitting right away loads a single day's
		// statement.
		String today = FormatUtils.formatDate(app.lastUpdate);
		((Button) findViewById(R.id.btnFrom)).setText(today);
		((Button) findViewById(R.id.btnTo)).setText(today);
		fromPicker = new DatePickerPopup(topPanel, new FromDateConfirmListener(this), new FromDateCancelListener(this));
		toPicker = new DatePickerPopup(topPanel, new ToDateConfirmListener(this), new ToDateCancelListener(this));
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.btnFrom).setOnClickListener(new FromDateButtonClickListener(this));
		findViewById(R.id.btnTo).setOnClickListener(new ToDateButtonClickListener(this));
		findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadStatement();
			}
		});
		findViewById(R.id.btnClose).setOnClickListener(new HidePanelClickListener(this));
	}

	/** Loads the statement of the logged-in account for the dates on the from and to buttons. */
	void loadStatement() {
		// Without a current account, the ac parameter is sent empty and the page is still loaded.
		TradeOrder account = app.dataManager.getCurrentAccount();
		// The dates go into the query exactly as the buttons show them, without encoding, so that
		// text has to be usable in a URL.
		String url = app.getAccountBalanceUrl()
				+ "ac=" + (account == null ? "" : account.accountNumber)
				+ "&fd=" + ((Button) findViewById(R.id.btnFrom)).getText()
				+ "&td=" + ((Button) findViewById(R.id.btnTo)).getText();
		// A new client, holding this screen, is set before every load.
		webView.setWebViewClient(new WebPageLoadClient(new WebViewHolder(this)));
		webView.loadUrl(url);
	}

}
