package com.lannevio.android.app.content;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;
import com.lannevio.android.app.data.ContentLoader;
import com.lannevio.android.app.util.FormatUtils;

import java.util.HashMap;

/**
 * CompanyProfileActivity - Shows the company profile of the content server's static file
 * AppConfig.companyInfoFileName (contentGB, contentBig5, contentEN) in a web view
 */
public class CompanyProfileActivity extends BaseDetailActivity {
	HashMap<String, String> fields = null;

	@Override
	public int getRequestCode() {
		return 0;
	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_company_profile };
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.d_t3;
	}

	@Override
	protected String getContentUrl(int code) {
		return MobileTraderApplication.contentServerBaseUrl + AppConfig.companyInfoFileName;
	}

	@Override
	protected boolean storeContent(int code, String xml) {
		fields = ContentLoader.readFields(xml);
		return fields != null;
	}

	@Override
	public boolean hasContent() {
		return fields != null;
	}

	@Override
	public void loadContent() {
		showBody(FormatUtils.formatContent(pick(fields.get("contentGB"), fields.get("contentBig5"), fields.get("contentEN"))));
	}
}
