/*
 * Builds one HTML page of contact details from the fields map: a lead paragraph, then a bold label
 * and its value for each listed field that is present, always in the order of FIELDS.
 */
package com.lannevio.android.app.content;

import android.text.TextUtils;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.R;

/**
 * ContactUsActivity - Shows the contact details of the content server's static file
 * AppConfig.contactFileName, one labelled line each, under "please contact customer service"
 */
public class ContactUsActivity extends BaseDetailActivity {
	/**
	 * FIELDS and LABELS are parallel arrays, so FIELDS[i] is shown under LABELS[i]; adding a field
	 * to one means adding its partner at the same index in the other.
	 */
	static final String[] FIELDS = { "address", "tel", "fax", "email", "website", "hotline24", "chinaFree", "qq" };
	static final int[] LABELS = { R.string.lb_address, R.string.lb_tel, R.string.lb_fax, R.string.lb_email,
			R.string.lb_website, R.string.lb_24_hotline, R.string.lb_china_free, R.string.qq };

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_contact_us };
	}

	@Override
	String getFileName() {
		return AppConfig.contactFileName;
	}

	@Override
	public void loadContent() {
		// Both the resource text and the field values go through htmlEncode, so a value such as
		// "A&B" shows as text rather than as markup.
		StringBuilder html = new StringBuilder("<p>").append(TextUtils.htmlEncode(getString(R.string.please_contact_cs))).append("</p>");
		for (int i = 0; i < FIELDS.length; i++) {
			// An absent key is skipped, so a record with only tel and qq yields the lead paragraph
			// plus those two paragraphs.
			if (fields.get(FIELDS[i]) != null) {
				html.append("<p><b>").append(TextUtils.htmlEncode(getString(LABELS[i]))).append("</b><br>")
						.append(TextUtils.htmlEncode(fields.get(FIELDS[i]))).append("</p>");
			}
		}
		showBody(html.toString());
	}
}
