package com.lannevio.android.app.widget.pageswitcher;

/**
* Interface definition for a callback to be invoked when a new page
* is selected.
*/
public interface PageChangeListener {
	/**
	* This method will be invoked when a new page
	* is selected.
	*/
	public void onPageChanged(int newPage);
}
