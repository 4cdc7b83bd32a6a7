/*
 * hasContent selects the strategy named by the intent's String extra "key" before checking it, so
 * loadContent can rely on getStrategy being non-null.
 */
package com.lannevio.android.app.content;

import com.lannevio.android.app.R;
import com.lannevio.android.hungkee.xml.Strategy;

/**
 * StrategyDetailActivity - Shows the strategy of the String "key" extra (app.setStrategy, then
 * app.getStrategy()): its type and gold level in the header, its caption as the body.
 */
public class StrategyDetailActivity extends BaseDetailActivity {

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_day_plan };
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t10;
	}

	@Override
	public boolean hasContent() {
		// Without the extra the previous selection is kept, so the screen shows whatever strategy
		// was selected last.
		if (getIntent().getStringExtra("key") != null) {
			app.setStrategy(getIntent().getStringExtra("key"));
		}
		return app.getStrategy() != null;
	}

	@Override
	public void loadContent() {
		// Each pick receives the cn, zh and en variants, in that order.
		Strategy st = app.getStrategy();
		// zh is Traditional and cn Simplified Chinese.
		showItem(pick(st.type_cn, st.type_zh, st.type_en), pick(st.gold_cn, st.gold_zh, st.gold_en),
				pick(st.caption_cn, st.caption_zh, st.caption_en));
	}
}
