package com.lannevio.android.app.widget.pageswitcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Internal ViewGroup that is responsible for 
 * layout and drawing of all pages. Pages are
 * laid out side by side from left to right.
 */
class PageLayout extends ViewGroup {
	private PageChangeListener pageChangeListener;
	/**
	 * Starts at -1, so the first layout always reports the current page.
	 */
	private int lastPage = -1;
	final PageSlider slider;
	
	public PageLayout(PageSlider slider, Context context) {
		super(context);
		this.slider = slider;
	}
	
	/**
	 * Registers a callback to be invoked when a new page
	 * is selected.
	 * @param pageChangeListener  the callback that will be run.
	 */
	public void setPageChangeListener(PageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}
	
	/**
	 * @see android.view.View#measure(int, int)
	 *
	 * Each visible page is measured with the slider's width; the
	 * resulting width is the sum of the page widths and the height
	 * is that of the tallest page.
	 */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int pageWidth = slider.getMeasuredWidth();
		int pageCount = getChildCount();
		int viewWidthSize = 0, viewHeightSize = 0;
		
		for(int child = 0; child < pageCount; child++) {
			View pageView = getChildAt(child);
			if (pageView.getVisibility() != GONE) {
				measureChildWithMargins(pageView,
					MeasureSpec.makeMeasureSpec(pageWidth,
					pageWidth == 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY),
					0,
					heightSpec,
					0);
				viewHeightSize = Math.max(viewHeightSize, pageView.getMeasuredHeight());
				viewWidthSize += pageView.getMeasuredWidth();
			}
		}
		
		// allow for padding
		int desiredWidth = Math.max(viewWidthSize+getPaddingLeft()+getPaddingRight(),getSuggestedMinimumWidth());
		
		int desiredHeight = Math.max(viewHeightSize + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
		
		// resolveSize with spec 0 (UNSPECIFIED) returns the desired size unchanged, so the
		// parent's specs are ignored.
		setMeasuredDimension(resolveSize(desiredWidth, 0), resolveSize(desiredHeight, 0));
	}
	
	/***
	 * @see android.view.View#layout(int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int childTop = getPaddingTop();
		// Used as each page's bottom edge in local coordinates. Example: height 300 with bottom
		// padding 10 ends pages at 290.
		int childWidth = getBottom() - getTop() - getPaddingBottom();
		int childStart = getPaddingLeft();
		int pageCount = getChildCount();
		
		for(int childIndex = 0; childIndex < pageCount; ++childIndex) {
			View child = getChildAt(childIndex);
			if(child.getVisibility() != GONE) {
				int childRight = childStart + child.getMeasuredWidth();
				child.layout(childStart, childTop, childRight, childWidth);
				// Pages sit edge to edge, and GONE pages take no space.
				childStart = childRight;
			}
		}
		
		int currentPage = slider.getCurrentPage();
		// Page changes are only noticed on a layout pass. A change of the slider's page without a
		// relayout is not reported.
		if(pageChangeListener != null && lastPage != currentPage) {
			lastPage = currentPage;
			pageChangeListener.onPageChanged(lastPage);
		}
	}
}
