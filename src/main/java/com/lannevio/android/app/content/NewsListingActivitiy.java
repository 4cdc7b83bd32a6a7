/*
 * Lists real-time news items from the app's data manager, with row clicks going to a
 * NewsListingItemClickListener set in onCreate. The adapter work lives in loadContent, since this
 * class does not override refreshContent. The first call builds a NewsListAdapter over
 * getNewsItems and attaches it; later calls push the current items in and notify it. Each call
 * also installs a fresh arrow scroll listener.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannevio.android.app.R;

import java.util.HashMap;

/**
 * NewsListingActivitiy - Shows the news list
 * @extends BaseListingActivity
 * 
 */
public class NewsListingActivitiy extends BaseListingActivity {

	@Override
	public boolean isAutoRefresh() {
		return true;
	}
	
	@Override
    public boolean isCacheable(){
    	return true;
    }

	@Override
	public int getRequestCode() {
		return 46;
	}

	@Override
	public int getRefreshCode() {
		return 46;
	}

	@Override
	public boolean hasFooter() {
		return true;
	}

	@Override
	public boolean hasTitle() {
		return true;
	}
	
	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_realtime_news };
	}

	@Override
	public int getListLayoutId() {
		return R.layout.l_t3;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public ItemListAdapter createAdapter(){
		return new NewsListAdapter(this, app.dataManager.getNewsItems());
	}

	@Override
	public int getHeaderId() {
		return -1;
	}
	
	@Override
	public int getHeaderLayoutId() {
		return -1;
	}
	
	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public int getListViewId() {
		return R.id.lvContent;
	}

	@Override
	public int[][] getSectionIndexes() {
		return null;
	}

	@Override
	public HashMap getExtraParams() {
		return null;
	}

	@Override
	public int[][] getFilterIndexes() {
		return null;
	}

	@Override
	public boolean isSyncable() {
		return true;
	}

	@Override
	public boolean isRefreshable() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ListView lv = ((ListView) findViewById(getListViewId()));
		lv.setOnItemClickListener(new NewsListingItemClickListener(this));
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	  @Override
	    public void loadContent(){
	        // The adapter is null only before the first call. After that, the cast in the else
	        // branch holds because createAdapter returns a NewsListAdapter.
	        if (adapter == null) {
			    this.adapter = createAdapter();
				this.listView.setAdapter(adapter); 
	        }else{
	        	((NewsListAdapter) adapter).setData(app.dataManager.getNewsItems());
	        	adapter.notifyDataSetChanged();		
	        }
	        // R.id.lvContent is the id getListViewId returns. The new arrow listener replaces
	        // whichever one the previous call set.
	        ListView lv = ((ListView)findViewById(R.id.lvContent));
	        lv.setOnScrollListener(new ArrowScrollListener((ImageView) findViewById(R.id.ivArrowUp), (ImageView) findViewById(R.id.ivArrowDown)));			
	    }

}
