package com.lannevio.android.app.content;

import com.lannevio.android.app.R;
import com.lannevio.android.hungkee.xml.Hourproduct;

/**
 * HourProductDetailActivity - Shows the hour product the service selected (app.getHourProduct())
 */
public class HourProductDetailActivity extends BaseDetailActivity {

	@Override
	public int getRequestCode() {
		// 0: no fetch, the item is already in the data store.
		return 0;
	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_hour_product };
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t3;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.d_t3;
	}

	@Override
	public boolean hasContent() {
		return app.getHourProduct() != null;
	}

	@Override
	public void loadContent() {
		Hourproduct product = app.getHourProduct();
		showItem(pick(product.titleGB, product.titleBig5, product.titleEN), product.date,
				pick(product.contentGB, product.contentBig5, product.contentEN));
	}
}
