/*
 * Shows a transaction's detail in a popup built once on the anchor. show refreshes the fields from
 * the application's current selection and then opens the popup. update can be called again while
 * the popup is open. The close button is wired in the constructor, and everything else is
 * read-only text.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.widget.TextView;

import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.widget.popup.PopupView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Popup (v_transaction_detail) showing the selected transaction: code, contract, amount, status,
 * times and its message. The close button dismisses it.
 */
public class TopPanelHelper {
	final PopupView view;
	final Context context;
	final MobileTraderApplication app;
	/** The transaction's times, date and time of day. */
	final SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	public TopPanelHelper(Context context, View anchor, MobileTraderApplication app, Messenger requestMessenger, Messenger replyMessenger) {
		this.context = context;
		this.app = app;
		view = new PopupView(anchor);
		view.setLayout(R.layout.v_transaction_detail);
		view.findView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.dismiss();
			}
		});
	}

	/** Binds the selected transaction and shows the popup. */
	public void show() {
		update();
		view.show();
	}

	/** Binds the selected transaction again. */
	public void update() {
		// The selection comes from getCurrentAccount, which TransactionRowClickListener sets from
		// the tapped row's code.
		Notification item = app.getCurrentAccount();
		// With nothing selected, the previous text stays in place, and show still opens the popup.
		if (item == null) {
			return;
		}
		set(R.id.tvRef, item.code);
		set(R.id.tvContract, item.quote == null ? "---" : item.quote.getName(Locale.getDefault()));
		set(R.id.tvAmount, FormatUtils.formatAmount(item.amount));
		set(R.id.tvStatus, item.errorCode == null ? "---" : item.errorCode);
		set(R.id.tvTime, dateTime.format(item.createdAt));
		set(R.id.tvUpdatedate, dateTime.format(item.updatedAt));
		set(R.id.tvMessage, item.getDisplayText(context.getResources(), app));
	}

	/**
	 * Every id passed must be a TextView in v_transaction_detail, because the cast is unchecked.
	 */
	private void set(int id, String text) {
		((TextView) view.findView(id)).setText(text);
	}
}
