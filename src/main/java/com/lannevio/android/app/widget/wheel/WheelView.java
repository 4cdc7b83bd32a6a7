/*
 * Draws an adapter's rows by hand. The rows live in a LinearLayout that is never attached to the
 * view tree: this view measures it, lays it out and draws it, translated so the current item sits
 * in the middle slot. The state is currentItem, scrollOffset, firstItem and itemHeight. scrollRows
 * is the one place that moves the wheel, and it is driven by drag events from the GestureDetector
 * and by Scroller steps in the animation runnable, both for flings and for the closing snap. When
 * the wheel stops, snap animates scrollOffset back to 0. Adapter changes reach the wheel through
 * the data observer, which clamps the current item and rebuilds the rows.
 */
package com.lannevio.android.app.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lannevio.android.app.widget.wheel.adapter.AbstractWheelAdapter;

/**
 * Vertical wheel that shows visibleItems rows of its adapter around the current item, which sits
 * in the middle between two lines. Dragging or flinging turns the wheel; when it stops, it snaps
 * to the row nearest the middle, which becomes the current item.
 */
public class WheelView extends View {

    /**
     * Milliseconds the closing snap animation takes.
     */
    private static final int SNAP_DURATION = 300;

    private AbstractWheelAdapter viewAdapter;
    /**
     * The height asked for in onMeasure is itemHeight times this count.
     */
    private int visibleItems = 5;
    private int currentItem;
    // Pixels the rows are moved down from where the current item sits in the middle.
    private int scrollOffset;
    /**
     * Height of the first row, which every row is taken to share. It stays 0 until the rows have
     * been measured, and while it is 0, onDraw and scrollRows do nothing.
     */
    private int itemHeight;
    // Rows from firstItem on, drawn by this view.
    final LinearLayout itemsLayout;
    /**
     * Adapter index of itemsLayout's first child; onDraw needs it to find where the current row
     * lies inside the layout.
     */
    private int firstItem;

    private final Scroller scroller;
    private final GestureDetector gestures;
    /**
     * The Scroller's y at the previous frame, so each frame passes only the change to scrollRows.
     * It is reset to 0 before each fling or snap because both start from y 0.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the index in range: with 3 items, an index of 7 becomes 2; with no items,
            // max(0, -1) gives 0.
            currentItem = Math.max(0, Math.min(currentItem, getItemCount() - 1));
            scrollOffset = 0;
            // With no adapter the count is 0, so buildRows makes no getView call and removes every
            // row.
            buildRows();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set is handled exactly like a changed one.
            onChanged();
        }
    };

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // Advances the Scroller to the current time; it returns false once the fling or snap
            // has ended.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            boolean moved = scrollRows(y - lastScrollY);
            lastScrollY = y;
            // The animation stops when the Scroller ends or when scrollRows reports the wheel held
            // at an end; either way snap then centres the nearest row.
            if (more && moved) {
                postOnAnimation(this);
            } else {
                scroller.forceFinished(true);
                snap();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Never added as a child, so the framework neither lays it out nor draws it; layoutRows
        // and onDraw do both.
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the new y, so negating it makes a downward
                // finger move a positive dy that moves the rows down.
                scrollRows((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Scrolls from y 0 with very wide bounds, so the wheel's own ends stop the fling,
                // through scrollRows returning false, rather than the Scroller's limits.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(animation);
                return true;
            }
        });
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        if (viewAdapter != null) {
            // The old adapter must not keep notifying this wheel; DataSetObservable also rejects
            // registering the same observer twice.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        // Rows of another adapter are not reused.
        itemsLayout.removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Runs the same clamp and rebuild as a data change, so the current item fits the new
        // adapter's count.
        dataObserver.onChanged();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The window of rows depends on visibleItems, and so does the height, which is why a new
        // layout is requested.
        buildRows();
        requestLayout();
    }

    /**
     * Makes the item at index current, without animation. An index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        // With no items, every index is ignored.
        if (index < 0 || index >= getItemCount()) {
            return;
        }
        // Stops a fling or snap in progress that would otherwise move the wheel off the chosen
        // item.
        scroller.forceFinished(true);
        currentItem = index;
        scrollOffset = 0;
        buildRows();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getCount();
    }

    // Fills itemsLayout with the rows that can be seen, plus one at each end, reusing old rows.
    private void buildRows() {
        // Keeps one extra row past each visible end. With 5 visible items, half is 3, so current
        // item 10 of 20 gives rows 7 to 13; at current item 1, firstItem clamps to 0.
        int half = visibleItems / 2 + 1;
        firstItem = Math.max(0, currentItem - half);
        int last = Math.min(getItemCount() - 1, currentItem + half);
        int k = 0;
        for (int i = firstItem; i <= last; i++, k++) {
            // Past the last child this is null, so the adapter is asked to make a new row.
            View cached = itemsLayout.getChildAt(k);
            View row = viewAdapter.getView(i, cached, itemsLayout);
            // A row the adapter did not reuse replaces the cached one at the same position, which
            // keeps child k matched to item firstItem + k.
            if (row != cached) {
                if (cached != null) {
                    itemsLayout.removeViewAt(k);
                }
                itemsLayout.addView(row, k);
            }
        }
        if (itemsLayout.getChildCount() > k) {
            // Drops leftover rows when the window shrinks, for example near an end or after the
            // count falls.
            itemsLayout.removeViews(k, itemsLayout.getChildCount() - k);
        }
        // Before the first layout the width is unknown; onMeasure and onSizeChanged lay the rows
        // out later.
        if (getWidth() > 0) {
            layoutRows(getWidth());
        }
    }

    private void layoutRows(int width) {
        // Exact width with unspecified height lets each row take its natural height, which becomes
        // itemHeight.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured under the parent's width spec first, only to learn how wide the rows want to
        // be.
        itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = resolveSize(Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth()), widthMeasureSpec);
        layoutRows(width);
        // Asks for room for visibleItems rows, for example 5 rows of 40 px give 200 px, unless the
        // parent's spec limits it.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutRows(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemHeight == 0) {
            return;
        }
        // Top of the middle slot; a height of 200 with 40 px rows gives 80.
        int middleTop = (getHeight() - itemHeight) / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // The current row lies (currentItem - firstItem) rows down the layout, so shifting up by
        // that many rows puts it at middleTop, then scrollOffset moves it. With firstItem 7,
        // current item 10 and 40 px rows, the shift is -120, so row 3 at 120 lands at 80.
        canvas.translate(0, middleTop + scrollOffset + (firstItem - currentItem) * itemHeight);
        itemsLayout.draw(canvas);
        canvas.restore();
        // The two gray lines bound the middle slot the current item snaps into.
        canvas.drawLine(0, middleTop, getWidth(), middleTop, linePaint);
        canvas.drawLine(0, middleTop + itemHeight, getWidth(), middleTop + itemHeight, linePaint);
    }

    /**
     * Moves the rows down by dy pixels; the row nearest the middle becomes the current item.
     * Returns false when the wheel is held at its first or last item.
     */
    private boolean scrollRows(int dy) {
        int count = getItemCount();
        if (itemHeight == 0 || count == 0) {
            return false;
        }
        scrollOffset += dy;
        // Rows moved down bring earlier items to the middle, so the item index falls by the number
        // of whole rows moved, rounded. With 40 px rows, current item 10 and dy 50, the offset is
        // 50, round(1.25) is 1, and the item becomes 9.
        int item = currentItem - Math.round((float) scrollOffset / itemHeight);
        item = Math.max(0, Math.min(item, count - 1));
        // Takes the rows just changed out of the offset so nothing jumps on screen: in the
        // example, 50 - (10 - 9) * 40 leaves 10.
        scrollOffset -= (currentItem - item) * itemHeight;
        // Held means dragging down past the first item or up past the last.
        boolean held = (item == 0 && scrollOffset > 0) || (item == count - 1 && scrollOffset < 0);
        if (held) {
            // The offset is cleared so the wheel cannot move beyond its first or last row.
            scrollOffset = 0;
        }
        if (item != currentItem) {
            currentItem = item;
            // The window of rows follows the new current item.
            buildRows();
        }
        invalidate();
        // False ends a running fling animation.
        return !held;
    }

    // Turns the wheel until the current item sits exactly in the middle.
    private void snap() {
        if (scrollOffset != 0) {
            lastScrollY = 0;
            // Animates from 0 to -scrollOffset, and the animation passes each step to scrollRows;
            // an offset of 10 is undone by a 10 px upward scroll over SNAP_DURATION.
            scroller.startScroll(0, 0, 0, -scrollOffset, SNAP_DURATION);
            postOnAnimation(animation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel keeps the default touch handling and never turns.
        if (!isEnabled() || getItemCount() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any fling or snap so the finger takes over from where the wheel
            // is.
            scroller.forceFinished(true);
            removeCallbacks(animation);
            if (getParent() != null) {
                // Stops an enclosing scrolling parent from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // On ACTION_UP this is true only when onFling ran, because the other up callbacks of
        // SimpleOnGestureListener return false.
        boolean flung = gestures.onTouchEvent(event);
        // A fling snaps on its own when its animation ends; a plain release or a cancel snaps
        // here.
        if ((action == MotionEvent.ACTION_UP && !flung) || action == MotionEvent.ACTION_CANCEL) {
            snap();
        }
        // Every event is consumed so the wheel receives the whole gesture, from down to up.
        return true;
    }
}
