/*
 * Shows the selected hour product through the shared showItem layout, with its date as the second
 * value.
 */
package com.lannevio.android.app.content;

import com.lannevio.android.app.R;

/**
 * HourProductDetailActivity - Shows the hour product the service selected (app.getHourProduct())
 */
public class HourProductDetailActivity extends BaseDetailActivity {

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_hour_product };
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t3;
	}

	/**
	 * Guards loadContent, which calls getHourProduct twice without a null check.
	 */
	@Override
	public boolean hasContent() {
		return app.getHourProduct() != null;
	}

	@Override
	public void loadContent() {
		showItem(app.getHourProduct(), app.getHourProduct().date);
	}
}
