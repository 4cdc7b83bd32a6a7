/*
 * Keeps exactly one direct child, a PageLayout, because every addView overload sends other
 * children into that layout, where they become the pages. Touch scrolling is left to
 * HorizontalScrollView. When the finger lifts, the slider smooth-scrolls so the page nearest the
 * middle fills the view. If HorizontalScrollView starts a fling instead, fling sets the flung
 * flag, and the scroll goes to the next page in the fling's direction rather than the nearest one.
 * Whenever scrolling moves the middle of the view onto another page, onScrollChanged asks the
 * PageLayout for a layout pass, and the page-change listener is reached through that pass.
 */
package com.lannevio.android.app.widget.pageswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Horizontal pager: its children, from XML or added in code, become pages as wide as the slider,
 * laid side by side in a PageLayout. A drag or fling ends with the slider snapped to a page, and
 * the index-change listener hears of each new page.
 */
public class PageSlider extends HorizontalScrollView {

    /**
     * The only direct child, which HorizontalScrollView requires; its width is the sum of the page
     * widths.
     */
    private final PageLayout pageLayout;
    /**
     * Set inside fling, which HorizontalScrollView calls from its own onTouchEvent when a lifted
     * finger is fast enough; onTouchEvent reads it once super returns.
     */
    private boolean flung;

    public PageSlider(Context context) {
        this(context, null);
    }

    public PageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pageLayout = new PageLayout(this, context);
        // pageLayout is assigned first on purpose: this addView call compares the child with
        // pageLayout, so only the layout itself reaches HorizontalScrollView.
        addView(pageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnIndexChangeListener(PageChangeListener listener) {
        pageLayout.setPageChangeListener(listener);
    }

    /**
     * The page nearest the visible area; the slider's width is the page width.
     */
    public int getCurrentPage() {
        int width = getMeasuredWidth();
        // Adding half a width before dividing rounds to the nearest page; with width 400 and
        // scrollX 650, (650 + 200) / 400 gives page 2. A width of 0 before the first measure
        // returns page 0 and avoids dividing by zero.
        return width == 0 ? 0 : (getScrollX() + width / 2) / width;
    }

    @Override
    public void addView(View child) {
        // Index -1 appends the page after the existing ones.
        addView(child, -1);
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any child other than the inner layout becomes a page, including children inflated from
        // XML.
        if (child == pageLayout) {
            super.addView(child, index, params);
        } else {
            pageLayout.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width from the previous pass, kept so a change can be detected after measuring.
        int width = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pages take the slider's measured width, so they are measured again when it changes.
        if (getMeasuredWidth() != width) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            flung = false;
        }
        // On ACTION_UP, super may call fling, which sets flung before the check below.
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A fling has already started its own smooth scroll, so the snap to the nearest page
            // runs only for a plain release or cancel.
            if (!flung) {
                scrollToPage(getCurrentPage());
            }
            flung = false;
        }
        return handled;
    }

    /**
     * A fling ends on the next page in its direction.
     */
    @Override
    public void fling(int velocityX) {
        flung = true;
        int width = getMeasuredWidth();
        if (width > 0) {
            // getScrollX() / width is the page whose left part is showing. A positive velocity
            // moves to the page after it; any other velocity stays on it. With width 400 and
            // scrollX 650, that gives page 2 or page 1.
            scrollToPage(getScrollX() / width + (velocityX > 0 ? 1 : 0));
        }
    }

    private void scrollToPage(int page) {
        // Page n starts n widths from the left, because every page is as wide as the slider.
        smoothScrollTo(page * getMeasuredWidth(), 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getMeasuredWidth();
        // PageLayout reports the current page when it is laid out.
        if (width > 0 && (l + width / 2) / width != (oldl + width / 2) / width) {
            pageLayout.requestLayout();
        }
    }
}
