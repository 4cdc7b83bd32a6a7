/*
 * Shows the entries of one master at a time, chosen by an index the application stores, with a
 * header naming the master and previous/next controls. buildMasterMap clamps that index, writes it
 * back, remembers the Master for the header and returns the map that MasterListAdapter displays.
 * Both createAdapter and refreshContent go through it, so every adapter fill re-reads the stored
 * index. refreshContent then sets the previous/next visibility from position and count and fills
 * the header. refresh and sync only move the stored index.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.hungkee.xml.Master;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * MasterListingActivitiy - Shows the entries of the selected master, with previous / next navigation
 * 
 */
public class MasterListingActivitiy extends BaseListingActivity {

	/**
	 * The left strip is both the previous control shown by refreshContent and a view wired to the
	 * refresh listener in onCreate; nextLayout pairs the right strip with the sync listener in the
	 * same way.
	 */
	LinearLayout prevLayout;

	LinearLayout nextLayout;

	Master master = null;

	/**
	 * position is the clamped index of the master on screen, and count is the number of masters at
	 * the last check.
	 */
	int position = 0;
	int count = 0;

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
		return 50;
	}

	@Override
	public int getRefreshCode() {
		return 50;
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
	public boolean hasContent() {
		// Unlike the hour product screen, there is no size check, so an empty master list still
		// counts as content and buildMasterMap must cope with it.
		return ((app.dataManager.getMasterData() != null) && (app.dataManager.getMasterData().getMasterList() != null));
	}

	@Override
	public int getLoadingViewId() {
		return R.id.flLoading;
	}

	@Override
	public void refreshContent() {

		// Create Adapter
		if (adapter == null) {
			this.adapter = createAdapter();
			this.listView.setAdapter(adapter);
		} else {
			((MasterListAdapter) adapter).setData(buildMasterMap()); 
			adapter.notifyDataSetChanged();
		}

		// The count is refreshed here as well; buildMasterMap has clamped position against the
		// current count.
		count = app.dataManager.getMasterItems().size();
		// With count 3: position 0 hides previous and shows next, position 1 shows both, and
		// position 2 shows previous and hides next.
		int vPre = ((position > 0) && (position <= count - 1)) ? View.VISIBLE : View.INVISIBLE;
		int vNext = (position != count - 1) ? View.VISIBLE : View.INVISIBLE;
		prevLayout.setVisibility(vPre);
		nextLayout.setVisibility(vNext);

		((ListView) findViewById(R.id.lvContent)).setOnScrollListener(new ArrowScrollListener((ImageView) findViewById(R.id.ivArrowUp), (ImageView) findViewById(R.id.ivArrowDown)));

		// show Header (Title)
		headerView.findViewById(R.id.ll1).setVisibility(View.GONE);
		((TextView) headerView.findViewById(R.id.lbH11)).setText(context.getText(R.string.db_master));
		// master is set only by buildMasterMap. While it is null, the name, post and email lines
		// are left untouched and only the title line is filled.
		if (master != null) {
			if (FormatUtils.isGbLocale()) {
				((TextView) headerView.findViewById(R.id.lbH21)).setText(master.getMasternameGB());
				((TextView) headerView.findViewById(R.id.lbH22)).setText(master.getPostGB());
			} else if (FormatUtils.isBig5Locale()) {
				((TextView) headerView.findViewById(R.id.lbH21)).setText(master.getMasternameBig5());
				((TextView) headerView.findViewById(R.id.lbH22)).setText(master.getPostBig5());
			} else {
				((TextView) headerView.findViewById(R.id.lbH21)).setText(master.getMasternameEN());
				((TextView) headerView.findViewById(R.id.lbH22)).setText(master.getPostEN());
			}

			((TextView) headerView.findViewById(R.id.lbH31)).setText(context.getText(R.string.lb_email));
			((TextView) headerView.findViewById(R.id.lbH32)).setText(master.getEmail());
		}

	}
	
	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_master };
	}
	
	@Override
	public ItemListAdapter createAdapter(){
		return new MasterListAdapter(this, buildMasterMap());
	}
	
	@Override
	public int getHeaderId() {
		return R.id.llHeader;
	}
	
	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t5;
	}
	
	@Override
	public int getListLayoutId() {
		return R.layout.l_t5;
	}
	
	@Override
	public void onRefresh() {
			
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

	public HashMap buildMasterMap() {
		if (hasContent()) {
			position = app.getMasterIndex();
			// A position at or past the end is pulled back to the last entry. For example, with
			// position 3 and count 3 it becomes 2. Larger positions are clamped the same way.
			count = app.dataManager.getMasterItems().size();
			if (position >= count && position!=0 ) { position = count - 1; }
			// A negative index, such as the -1 that refresh stores at the first entry, becomes 0.
			if (position < 0) { position = 0; }
			// Writing the clamped value back keeps the stored index matching what is shown, so the
			// next refresh or sync steps from a valid position.
			app.setMasterIndex(position);
			try {
				// Each element of getMasterItems is itself a list whose first element is the
				// Master shown in the header; the whole list becomes the adapter's map. With an
				// empty master list, index 0 is out of range: the exception is caught and printed,
				// null is returned and master keeps its previous value.
				master = (Master) ((ArrayList) app.dataManager.getMasterItems().get(position)).get(0);
				return app.dataManager.getMasterData().getMasterMap((List) app.dataManager.getMasterItems().get(position));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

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
		lv.setOnItemClickListener(new MasterListingItemClickListener(this));

		// The left controls llLeft and btnLeft get the refresh listener and the right ones get the
		// sync listener. The same llLeft and llRight views become prevLayout and nextLayout below.
		MasterListingRefreshListener refreshListener = new MasterListingRefreshListener(this);
		findViewById(R.id.llLeft).setOnClickListener(refreshListener);
		findViewById(R.id.btnLeft).setOnClickListener(refreshListener);

		MasterListingSyncListener syncListener = new MasterListingSyncListener(this);
		findViewById(R.id.llRight).setOnClickListener(syncListener);
		findViewById(R.id.btnRight).setOnClickListener(syncListener);

		prevLayout = (LinearLayout) findViewById(R.id.llLeft);
		nextLayout = (LinearLayout) findViewById(R.id.llRight);
	}

	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	public void loadContent(){

	}	

	
	/** Steps to the previous master; onResume then shows it. */
	public void refresh() {
		// At the first entry this stores -1, which buildMasterMap turns back into 0.
		app.setMasterIndex(position - 1);
	}

	/** Steps to the next master; onResume then shows it. */
	public void sync() {
		// Past the last entry, buildMasterMap pulls this index back to count - 1.
		app.setMasterIndex(position + 1);
	}

}
