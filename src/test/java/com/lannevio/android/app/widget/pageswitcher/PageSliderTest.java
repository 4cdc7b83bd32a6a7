/*
 * Checks PageSlider's paging: a 400-pixel-wide slider with three children, driven by synthetic
 * drags, must always come to rest on a page boundary and report every page change to its index
 * listener. The drag helper spaces its events so slow drags settle by distance and fast ones by
 * fling, then runs frames so the scroll animation finishes before the assertions.
 */
package com.lannevio.android.app.widget.pageswitcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageSliderTest {

    PageSlider slider;
    List<Integer> pages = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        slider = new PageSlider(activity);
        for (int i = 0; i < 3; i++) {
            slider.addView(new TextView(activity));
        }
        // pages records every index reported, including the first 0 after layout.
        slider.setOnIndexChangeListener(pages::add);
        activity.setContentView(slider, new ViewGroup.LayoutParams(400, 300));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A drag by dx pixels; slow drags end without a fling.
    void drag(int dx, long stepMillis) {
        // Drags start from the centre of the 400 × 300 slider.
        int x = 200, y = 150;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            // Four moves, each stepMillis apart, take the finger a quarter of dx at a time; with
            // 1000 ms steps the speed is far too low to fling, and with 10 ms it is high.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, step * stepMillis, MotionEvent.ACTION_MOVE, x + dx * step / 4, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 5 * stepMillis, MotionEvent.ACTION_UP, x + dx, y, 0));
        // The frames a device draws; each one moves the scroll animation on.
        for (int frame = 0; frame < 100; frame++) {
            // One hundred 16 ms frames give 1.6 s for the snap to finish; computeScroll moves the
            // scroller on each frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            slider.computeScroll();
        }
    }

    @Test
    public void snapsToTheNextPageAndReportsIt() {
        // The first child is 1200 wide, three pages of 400, so page n sits at scrollX n × 400.
        assertEquals(1200, slider.getChildAt(0).getWidth());
        assertEquals(Arrays.asList(0), pages);

        // 250 of 400 is past half a page, so the slider snaps to page 1 at scrollX 400.
        drag(-250, 1000);
        assertEquals(400, slider.getScrollX());
        assertEquals(1, slider.getCurrentPage());
        assertEquals(Arrays.asList(0, 1), pages);

        // Less than half a page slowly: back to the same page.
        drag(-150, 1000);
        assertEquals(400, slider.getScrollX());
        // A short quick fling still turns the page.
        drag(60, 10);
        assertEquals(0, slider.getScrollX());
        // The slow drag that went back to page 1 reported nothing, because the page did not
        // change.
        assertEquals(Arrays.asList(0, 1, 0), pages);
    }
}
