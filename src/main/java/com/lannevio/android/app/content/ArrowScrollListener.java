/*
 * A scroll listener that keeps two arrow images in step with a list, deriving both visibilities
 * from the positions reported on each scroll.
 */
package com.lannevio.android.app.content;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

/**
 * Shows the up arrow while rows are hidden above the list and the down arrow while rows are hidden
 * below it.
 */
public class ArrowScrollListener implements AbsListView.OnScrollListener {
	final ImageView up;
	final ImageView down;

	public ArrowScrollListener(ImageView up, ImageView down) {
		this.up = up;
		this.down = down;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift as it
		// toggles.
		up.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.INVISIBLE);
		// With first 10, visible 5 and total 15, 10 + 5 is not below 15, so the down arrow hides.
		down.setVisibility(firstVisibleItem + visibleItemCount < totalItemCount ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
