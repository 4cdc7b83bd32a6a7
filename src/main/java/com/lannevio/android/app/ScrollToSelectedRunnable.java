/*
 * Smoothly scrolls the hsvNav horizontal bar toward the selected nav button's left edge, keeping
 * the current vertical offset.
 */
package com.lannevio.android.app;

import android.widget.HorizontalScrollView;

class ScrollToSelectedRunnable implements Runnable
{
	final BaseActivity activity;
	
	ScrollToSelectedRunnable(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
    {
        final HorizontalScrollView scrollView = (HorizontalScrollView)
        										this.activity.findViewById(R.id.hsvNav);
        
        // Does nothing if no nav button is selected or the layout has no hsvNav view.
        if (this.activity.selectedNavButton != null && scrollView != null)
        {
            scrollView.smoothScrollTo(this.activity.selectedNavButton.getLeft(), scrollView.getScrollY());
        }
    }
}
