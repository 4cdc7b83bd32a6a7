/*
 * Validates the deal form and sends the order once the user confirms. The lot label must not read
 * "0.0". Each enabled side needs a positive price on the correct side of its reference value, plus
 * a time-in-force code taken from either a chosen text or an end-of-day check. A failed check
 * shows a toast and returns without sending. On success, the request goes out through the
 * activity's messengers, a confirmation toast is shown, and the activity finishes.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageDispatcher;

class DealConfirmYesListener implements DialogInterface.OnClickListener {
	final DealConfirmClickListener owner;

	DealConfirmYesListener(DealConfirmClickListener t) {
		owner = t;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Defaults for a side whose toggle is off: price "-1" and time-in-force "0", sent
		// unchanged.
		String priceB = "-1";
		String tifB = "0";
		String priceS = "-1";
		String tifS = "0";

		// The lot is compared as text, so only the exact label "0.0" is rejected; a label such as
		// "0" or "0.00" passes this check.
		if (((Button) owner.owner.findViewById(R.id.btnLot)).getText().toString().equals("0.0")) {
			Toast.makeText(
					owner.owner,
					Localizer.getText(owner.owner.resources, "616",
							owner.owner.app.locale), Toast.LENGTH_LONG).show();
			return;
		}

		// Buy side. Under DefaultCancel, the tif code follows buyTifField's text: the cancel text
		// gives "1", the end-of-day text gives "2", and anything else gives "0". Under any other
		// policy only buyEodOn matters, giving "2" when checked and "0" otherwise.
		if (owner.owner.buyLimitOn.isChecked()) {
			priceB = owner.owner.priceBuyField.getText().toString();
			if (AppConfig.defaultExpiry.equals(ExpiryPolicy.DefaultCancel)) {
				if (owner.owner.buyTifField.getText().equals(
						owner.owner.getResources().getString(R.string.tb_cancel))) {
					tifB = "1";
				} else if (owner.owner.buyTifField.getText().equals(
						owner.owner.getResources().getString(
								R.string.tb_end_of_day))) {
					tifB = "2";
				} else {
					tifB = "0";
				}
			} else {
				if (owner.owner.buyEodOn.isChecked()) {
					tifB = "2";
				} else {
					tifB = "0";
				}
			}
			// Rejects zero and negative prices. Every price check reports the same message key,
			// "615".
			if (FormatUtils.parseDouble(priceB, 0.0) <= 0) {
				Toast.makeText(
						owner.owner,
						Localizer.getText(owner.owner.resources, "615",
								owner.owner.app.locale), Toast.LENGTH_LONG).show();
				return;
			}
			// With ">" the buy price must be strictly above tvLimit, otherwise strictly below. For
			// example, with ">" and tvLimit 1.2500, a price of 1.2500 is rejected and 1.2501
			// passes.
			if (((TextView) owner.owner.findViewById(R.id.tvLDirect)).getText().toString().equals(">")) {
				if (FormatUtils.parseDouble(priceB, 0.0) <= FormatUtils.parseDouble(
						((TextView) owner.owner.findViewById(R.id.tvLimit)).getText().toString(), 0.0)) {
					Toast.makeText(
							owner.owner,
							Localizer.getText(owner.owner.resources, "615",
									owner.owner.app.locale), Toast.LENGTH_LONG)
							.show();
					return;
				}
			} else {
				if (FormatUtils.parseDouble(priceB, 0.0) >= FormatUtils.parseDouble(
						((TextView) owner.owner.findViewById(R.id.tvLimit)).getText().toString(), 0.0)) {
					Toast.makeText(
							owner.owner,
							Localizer.getText(owner.owner.resources, "615",
									owner.owner.app.locale), Toast.LENGTH_LONG)
							.show();
					return;
				}
			}
		}

		// Sell side mirrors the buy side: the same tif mapping using sellTifField or sellEodOn,
		// and the same positive-price check.
		if (owner.owner.sellLimitOn.isChecked()) {
			// The stop price: limitBuyField is the stop button, as priceBuyField is the limit button.
			priceS = owner.owner.limitBuyField.getText().toString();
			if (AppConfig.defaultExpiry.equals(ExpiryPolicy.DefaultCancel)) {
				if (owner.owner.sellTifField.getText().equals(
						owner.owner.getResources().getString(R.string.tb_cancel))) {
					tifS = "1";
				} else if (owner.owner.sellTifField.getText().equals(
						owner.owner.getResources().getString(
								R.string.tb_end_of_day))) {
					tifS = "2";
				} else {
					tifS = "0";
				}
			} else {
				if (owner.owner.sellEodOn.isChecked()) {
					tifS = "2";
				} else {
					tifS = "0";
				}
			}
			if (FormatUtils.parseDouble(priceS, 0.0) <= 0) {
				Toast.makeText(
						owner.owner,
						Localizer.getText(owner.owner.resources, "615",
								owner.owner.app.locale), Toast.LENGTH_LONG).show();
				return;
			}
			// With ">" (the row reads rate > stop) the price must be strictly below tvStop; otherwise
			// strictly above. The comparison is written with tvStop on the left.
			if (((TextView) owner.owner.findViewById(R.id.tvSDirect)).getText().toString().equals(">")) {
				// For example, with ">" and tvStop 1.2500, a price of 1.2499 passes and 1.2500 is
				// rejected.
				if (FormatUtils.parseDouble(((TextView) owner.owner.findViewById(R.id.tvStop)).getText().toString(), 0.0) <=
						FormatUtils.parseDouble(priceS, 0.0)) {
					Toast.makeText(
							owner.owner,
							Localizer.getText(owner.owner.resources, "615",
									owner.owner.app.locale), Toast.LENGTH_LONG)
							.show();
					return;
				}
			} else {
				if (FormatUtils.parseDouble(((TextView) owner.owner.findViewById(R.id.tvStop)).getText().toString(), 0.0) >=
						FormatUtils.parseDouble(priceS, 0.0)) {
					Toast.makeText(
							owner.owner,
							Localizer.getText(owner.owner.resources, "615",
									owner.owner.app.locale), Toast.LENGTH_LONG)
							.show();
					return;
				}
			}
		}
		
		// Sent only after every check passes. getBuySell supplies the "B"/"S" side set by the
		// toggle.
		MessageDispatcher.sendOrderRequest(owner.owner.replyMessenger, owner.owner.requestMessenger, owner.owner.app
				.getCategory(), owner.owner.app.getBuySell(), owner.owner.noteField.getText()
				.toString(), priceB, tifB, priceS, tifS, owner.owner.commentField
				.getText().toString());
		// The toast only reports that the request was sent. finish follows at once, and no reply
		// is handled here.
		Toast.makeText(owner.owner,
				owner.owner.resources.getString(R.string.msg_request_sent),
				Toast.LENGTH_LONG).show();
		
		owner.owner.finish();
	}
}
