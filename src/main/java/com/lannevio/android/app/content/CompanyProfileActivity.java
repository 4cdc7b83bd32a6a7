/*
 * Shows the company profile as formatted HTML, passing the record's GB, Big5 and EN variants to
 * pick and the result through FormatUtils.formatContent.
 */
package com.lannevio.android.app.content;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.R;
import com.lannevio.android.app.util.FormatUtils;

/**
 * CompanyProfileActivity - Shows the company profile of the content server's static file
 * AppConfig.companyInfoFileName (contentGB, contentBig5, contentEN) in a web view
 */
public class CompanyProfileActivity extends BaseDetailActivity {

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_company_profile };
	}

	@Override
	String getFileName() {
		return AppConfig.companyInfoFileName;
	}

	@Override
	public void loadContent() {
		// Looks up each variant by its element name in fields and always passes them in the order
		// GB, Big5, EN, as every screen here does.
		showBody(FormatUtils.formatContent(pick(fields.get("contentGB"), fields.get("contentBig5"), fields.get("contentEN"))));
	}
}
