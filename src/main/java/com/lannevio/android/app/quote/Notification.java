/*
 * Carries one server message about an order or request, with its text, amounts, sequence data and
 * optional error detail, and turns it into a display string. Both constructors stamp createdAt
 * with the current time. The longer constructor chains to the shorter one and then fills the error
 * and decision extras. getDisplayText builds localized text from errorCode when one is set,
 * filling the #s placeholder from a field chosen by the code; without an errorCode it returns
 * text.
 */
package com.lannevio.android.app.quote;

import android.content.res.Resources;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;

import java.util.Calendar;
import java.util.Date;

public class Notification {
	public String code = null;
	public String title = null; 
	public String ref = null;
	public String category = null;
	public String message = null;
	public double amount = 0;
	public int priority = -1;
	public String source = null;
	public int sequence = -1;
	public int groupId = -1;
	public int lineNo = -1;
	public Date createdAt = null;
	public Date updatedAt = null;
	public double rawAmount;
	public QuoteBook quote;
	public int extraId = -1;
	public String text = null;
	public String errorCode = null;
	public String extraA = null;
	public String extraB = null;
	public String extraC = null;
	public String extraD = null;
	public String decision = null;
	public String reason = null;
	public String detail = null;
	public String extraE = null;
	public boolean isRejected = false;

	public Notification(
			String code, 
			String title, 
			String ref, 
			String category,
			String message, 
			double num, 
			int priority, 
			String source, 
			int sequence,
			int groupId, 
			int lineNo, 
			double price, 
			QuoteBook quote) {
		this.code = code;
		this.title = title;
		this.ref = ref;
		this.category = category;
		this.message = message;
		this.amount = num;
		this.priority = priority;
		this.source = source;
		// text starts as a copy of source and is what getDisplayText returns when there is no
		// errorCode.
		this.text = this.source;
		this.sequence = sequence;
		this.groupId = groupId;
		this.lineNo = lineNo;
		this.createdAt = Calendar.getInstance().getTime();
		// updatedAt starts as the same Date object as createdAt.
		this.updatedAt = this.createdAt;
		// The price argument is stored as rawAmount, while num goes into amount.
		this.rawAmount = price;
		this.quote = quote;
	}

	public Notification(
			String code, 
			String title, 
			String ref, 
			String category,
			String message, 
			double amount, 
			int priority, 
			String source,
			int sequence, 
			int groupId, 
			int lineNo, 
			double rawAmount,
			QuoteBook quote,
			int extraId,
			String errorCode,
			String extraA,
			String extraB,
			String extraC,
			String extraD,
			String decision,
			String reason,
			String detail
			) {
		// Chaining first sets the core fields, text and timestamps, and the extras follow; neither
		// constructor sets extraE or isRejected.
		this(code, title, ref, category, message, amount, priority, source,sequence, groupId,lineNo, rawAmount, quote);
		this.extraId = extraId;
		this.errorCode = errorCode;
		this.extraA = extraA;
		this.extraB = extraB;
		this.extraC = extraC;
		this.extraD = extraD;
		this.decision = decision;
		this.reason = reason;
		this.detail = detail;

	}

	public void clear() {
	}

	public String getDisplayText(Resources res, MobileTraderApplication app) {
		String ret = "";
		if (this.errorCode != null) {
			// The numeric code only picks the placeholder rule below. The text itself is looked up
			// by the errorCode string, and codes outside the listed cases keep the looked-up text
			// unchanged.
			int errCd = FormatUtils.parseIntOrDefault(this.errorCode, -1);
			String sText = null;
			sText = Localizer.getText(res, this.errorCode, app.locale);
			switch (errCd) {
			case 607:
			case 608:
			case 609:
			case 610:
				// A null extraA is substituted with "" for codes 607 to 610.
				sText = sText.replace("#s", this.extraA == null ? "" : this.extraA);
				break;
			case 620:
			case 621:
			case 622:
				sText = sText.replace("#s", this.detail == null ? "" : this.detail);
				break;
			case 704:
				// Reason "3" swaps in the 704a text and fills #s with title; a lookup that returns
				// the key "704a" itself counts as absent and keeps the 704 text.
				if ("3".equals(this.reason)) {
					String altText = "";
					try {
						altText = Localizer.getText(res, "704a", app.locale);
						if (!altText.equals("704a")) {
							sText = altText;
						}
						sText = sText.replace("#s", title);
					} catch (Exception e) {
						e.printStackTrace();
						sText = sText.replace("#s", "-"); 
					}
				} else {
					// A null detail is substituted with "", as for codes 620 to 622.
					sText = sText.replace("#s", this.detail == null ? "" : this.detail);
					String altText = "";
					// extraC and extraD each add ", " plus the 607 text with #s filled, and are
					// skipped when null, empty or "-1". For example, detail "X", extraC "5" and
					// extraD "7" give the 704 text with X, then the 607 text with 5, then the 607
					// text with 7.
					if (this.extraC != null && !this.extraC.equals("") && !this.extraC.equals("-1") ) {
						altText = ", " + Localizer.getText(res, "607", app.locale);
						altText = altText.replace("#s", this.extraC);
					}
					// The replace runs on altText plus the new part, but altText already has its
					// #s filled, so only the extraD part changes.
					sText += (this.extraD != null && !this.extraD.equals("") && !this.extraD.equals("-1")) ? (altText + ", " + Localizer.getText(res, "607", app.locale)).replace("#s", this.extraD) : altText;
				}
				break;
			}
			ret = sText;
		} else {
			// Every decision value, including null, returns text unchanged.
			if ("reject".equals(this.decision)) {
				ret = this.text;
			} else if ("accept".equals(this.decision)) {
				ret = this.text;
			} else {
				ret = this.text;
			}
		}

		return ret;
	}
}
