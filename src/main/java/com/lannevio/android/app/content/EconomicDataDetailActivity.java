/*
 * Fills a fixed detail layout with the selected economic data release: the header view gets the
 * event title and release time, and four labels in the page layout get country, previous, forecast
 * and actual.
 */
package com.lannevio.android.app.content;

import android.widget.TextView;

import com.lannevio.android.app.R;
import com.lannevio.android.hungkee.xml.Economicdata;

/**
 * EconomicDataDetailActivity - Shows the economic data release the service selected
 * (app.getEconomicData()): event and release time, then country, previous, forecast and actual.
 */
public class EconomicDataDetailActivity extends BaseDetailActivity {

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_economic_data };
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t3;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.d_t4;
	}

	/**
	 * The base class relies on this check before loadContent, which dereferences the release
	 * without testing for null.
	 */
	@Override
	public boolean hasContent() {
		return app.getEconomicData() != null;
	}

	@Override
	public void loadContent() {
		// The title goes to headerView, inflated from getHeaderLayoutId, while the four values are
		// looked up in the activity's own layout from getContentLayoutId.
		Economicdata data = app.getEconomicData();
		((TextView) headerView.findViewById(R.id.lbH11)).setText(pick(data.titleGB, data.titleBig5, data.titleEN));
		((TextView) headerView.findViewById(R.id.lbH21)).setText(data.date);
		((TextView) findViewById(R.id.lb21)).setText(data.country);
		((TextView) findViewById(R.id.lb22)).setText(data.before);
		((TextView) findViewById(R.id.lb23)).setText(data.forecast);
		((TextView) findViewById(R.id.lb24)).setText(data.actual);
	}
}
